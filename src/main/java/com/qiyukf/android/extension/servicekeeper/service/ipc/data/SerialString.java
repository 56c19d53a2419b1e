/*
 * Wraps a single string so it can cross a Parcel boundary. Instances are only built from a Parcel
 * through CREATOR, and writeToParcel writes the same one string that the Parcel constructor reads
 * back, so the two must stay in step.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class SerialString implements Parcelable {

    private String value;

    protected SerialString(Parcel in) {
        this.value = in.readString();
    }

    public static final Creator<SerialString> CREATOR = new Creator<SerialString>() {
        @Override
        public SerialString createFromParcel(Parcel in) {
            return new SerialString(in);
        }

        @Override
        public SerialString[] newArray(int size) {
            return new SerialString[size];
        }
    };

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }
}
