/*
 * Carries one activity lifecycle event as a Parcelable, so it can be passed in a Parcel. The event
 * holds the package, activity name, a Bundle, the event type and a main-activity flag. Callers
 * fill it through the no-argument constructor and the setters. writeToParcel then flattens it, and
 * CREATOR rebuilds it through the Parcel constructor. Both sides must use the same field order and
 * the same enum order.
 */
package com.xiaomi.gamecenter.appjoint.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class LifecycleInfo implements Parcelable {

    /**
     * The order of these constants is part of the parcel format, because the type is written as
     * its ordinal.
     */
    public enum LifecycleType {
        onActivityCreated, onActivityStarted, onActivityResumed, onActivityPaused, onActivityStopped,
        onActivityDestroyed, onActivitySaveInstanceState
    }

    public static final Creator<LifecycleInfo> CREATOR = new Creator<LifecycleInfo>() {
        @Override
        public LifecycleInfo createFromParcel(Parcel in) {
            return new LifecycleInfo(in);
        }

        @Override
        public LifecycleInfo[] newArray(int size) {
            return new LifecycleInfo[size];
        }
    };

    private Bundle bundle;
    private String packageName;
    private String activity;
    private LifecycleType type;
    private boolean isMainAcitivity;

    /**
     * Leaves every field unset, so setType must be called before writeToParcel.
     */
    public LifecycleInfo() {

    }

    protected LifecycleInfo(Parcel in) {
        packageName = in.readString();
        activity = in.readString();
        bundle = in.readBundle();
        // Reads the ordinal back as a constant. An ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        type = LifecycleType.values()[in.readInt()];
        int main = in.readInt();
        // The flag travels as an int, and only 1 reads back as true.
        isMainAcitivity = main == 1;
    }


    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }


    public void setType(LifecycleType type) {
        this.type = type;
    }


    public boolean isMainAcitivity() {
        return isMainAcitivity;
    }


    public void setIsMainAcitivity(boolean isMainAcitivity) {
        this.isMainAcitivity = isMainAcitivity;
    }


    public Bundle getBundle() {
        return bundle;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivity() {
        return activity;
    }


    public LifecycleType getType() {
        return type;
    }


    @Override
    public String toString() {
        return "LifecycleInfo{" +
                "packageName='" + packageName + '\'' +
                ", activity='" + activity + '\'' +
                ", bundle=" + bundle +
                ", type=" + type +
                ", isMainAcitivity=" + isMainAcitivity +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPackageName());
        dest.writeString(getActivity());
        dest.writeBundle(getBundle());
        // A null type throws NullPointerException here. For example, onActivityResumed is written
        // as 2.
        dest.writeInt(getType().ordinal());
        dest.writeInt(isMainAcitivity() ? 1 : 0);
    }
}
