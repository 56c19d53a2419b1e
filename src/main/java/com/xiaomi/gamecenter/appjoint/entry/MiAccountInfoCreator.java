package com.xiaomi.gamecenter.appjoint.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class MiAccountInfoCreator implements Parcelable.Creator<MiAccountInfo> {
    @Override
    public MiAccountInfo createFromParcel(Parcel in) {
        return new MiAccountInfo(in);
    }

    @Override
    public MiAccountInfo[] newArray(int size) {
        return new MiAccountInfo[size];
    }
}
