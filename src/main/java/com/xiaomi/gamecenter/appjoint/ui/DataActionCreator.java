/*
 * Rebuilds a DataAction from a parcel, reading name, result, extras and code in that order, which
 * must match the order they were written. valueOf throws if the stored result name matches no
 * ActionResult constant.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class DataActionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.name = source.readString();
        action.result = ActionTransfor.ActionResult.valueOf(source.readString());
        action.extras = source.readBundle();
        action.code = source.readInt();
        return action;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionTransfor.DataAction[size];
    }
}
