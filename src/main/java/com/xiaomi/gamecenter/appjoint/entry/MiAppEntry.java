package com.xiaomi.gamecenter.appjoint.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's id and key as carried into requests and screens.
 */
public class MiAppEntry implements Parcelable {
    private final String newAppId;
    private final String appKey;
    private final ScreenOrientation orientation;

    public MiAppEntry(MiAppInfo appInfo) {
        this.newAppId = appInfo.getAppId();
        this.appKey = appInfo.getAppKey();
        this.orientation = appInfo.getOrientation();
    }

    protected MiAppEntry(Parcel in) {
        newAppId = in.readString();
        appKey = in.readString();
        String o = in.readString();
        orientation = o == null ? null : ScreenOrientation.valueOf(o);
    }

    public String getNewAppId() {
        return newAppId;
    }

    public String getAppKey() {
        return appKey;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newAppId);
        dest.writeString(appKey);
        dest.writeString(orientation == null ? null : orientation.name());
    }

    public static final Creator<MiAppEntry> CREATOR = new Creator<MiAppEntry>() {
        @Override
        public MiAppEntry createFromParcel(Parcel in) {
            return new MiAppEntry(in);
        }

        @Override
        public MiAppEntry[] newArray(int size) {
            return new MiAppEntry[size];
        }
    };
}
