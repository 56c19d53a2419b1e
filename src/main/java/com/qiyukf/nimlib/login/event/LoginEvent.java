/*
 * Describes the login report event: it fixes the event name as "login", hands the base class the
 * EventExtension creator so extensions can be read back from a Parcel, and flattens the event into
 * a map for reporting.
 */
package com.qiyukf.nimlib.login.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qiyukf.nimlib.report.event.BaseEvent;
import com.qiyukf.nimlib.login.model.EventExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LoginEvent extends BaseEvent<EventExtension> {

  protected LoginEvent(Parcel in) {
    super(in);
  }

  @Override
  public final String getEventName() {
    return "login";
  }

  @Override
  public final Parcelable.Creator<EventExtension> getExtensionCreator() {
    return EventExtension.CREATOR;
  }

  /**
   * Overridden only to make them final; equality and hashing come entirely from BaseEvent.
   */
  @Override
  public final boolean equals(@Nullable Object o) {
    return super.equals(o);
  }

  @Override
  public final int hashCode() {
    return super.hashCode();
  }

  /**
   * Writes into the caller's map and returns that same map; user_id and action are left out when
   * null, while start_time, duration and succeed are always written.
   */
  @Override
  public final Map<String, Object> fillMap(Map<String, Object> map) {
    if (getUserId() != null) {
      map.put("user_id", getUserId());
    }
    if (getAction() != null) {
      map.put("action", getAction());
    }
    map.put("start_time", getStartTime());
    map.put("duration", getDuration());
    map.put("succeed", isSucceed());

    List<EventExtension> eventExtensions = getExtensions();
    // The "extension" key is written only when the list itself is non-null; null entries are
    // skipped, so a list holding only nulls produces an empty list under that key.
    if (eventExtensions != null) {
      List<Object> extensions = new ArrayList<Object>();
      for (EventExtension e : eventExtensions) {
        if (e != null) {
          extensions.add(e.toMap());
        }
      }
      map.put("extension", extensions);
    }
    return map;
  }

  public LoginEvent() {
    super();
  }

  /**
   * Creator required by Parcelable; it rebuilds events through the protected Parcel constructor,
   * which leaves all reading to BaseEvent.
   */
  public static final Parcelable.Creator<LoginEvent> CREATOR = new Parcelable.Creator<LoginEvent>() {

    @Override
    public final LoginEvent createFromParcel(Parcel in) {
      return new LoginEvent(in);
    }

    @Override
    public final LoginEvent[] newArray(int size) {
      return new LoginEvent[size];
    }
  };
}
