package com.xiaomi.gamecenter.appjoint.milink;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.gamecenter.appjoint.utils.AccountType;

/**
 * Reads an OAuthResultEvent in the order writeToParcel wrote it.
 */
final class OAuthResultEventCreator implements Parcelable.Creator<LoginEvent.OAuthResultEvent> {
    @Override
    public LoginEvent.OAuthResultEvent createFromParcel(Parcel in) {
        int resultCode = in.readInt();
        String userId = in.readString();
        String nickName = in.readString();
        String avatarUrl = in.readString();
        String serviceToken = in.readString();
        String openId = in.readString();
        boolean success = Boolean.parseBoolean(in.readString());
        String type = in.readString();
        AccountType accountType = type == null || "null".equals(type) ? null : AccountType.valueOf(type);
        return new LoginEvent.OAuthResultEvent(resultCode, userId, nickName, avatarUrl, serviceToken, openId, success, accountType);
    }

    @Override
    public LoginEvent.OAuthResultEvent[] newArray(int size) {
        return new LoginEvent.OAuthResultEvent[size];
    }
}
