/*
 * Routing data carried inside an IpcPack: the sender's SkcSerial plus two optional Bundles of
 * extra values. A route from the public constructor has all three fields null, and only the sender
 * serial has a setter here. writeToParcel and the Parcel constructor share the order serial,
 * paramExtra, receiveExtra, so a field added to one must go in the same place in the other.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * IPC Pack内自带的路由信息实体类，包含原始发送者与接收者的附加信息
 */
public class IpcRoute implements Parcelable {

    private SkcSerial fromSkcSerial;
    @Nullable
    private Bundle paramExtra;
    @Nullable
    private Bundle receiveExtra;

    public IpcRoute() {
    }

    @Nullable
    public final Bundle getParamExtra() {
        return paramExtra;
    }

    public final SkcSerial getFromSkcSerial() {
        return fromSkcSerial;
    }

    @Override
    public String toString() {
        return "IPCRoute{" +
                "fromSKCSerial=" + fromSkcSerial + 
                ", paramExtra=" + paramExtra + 
                ", receiveExtra=" + receiveExtra + 
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fromSkcSerial, flags);
        dest.writeBundle(this.paramExtra);
        dest.writeBundle(this.receiveExtra);
    }

    protected IpcRoute(Parcel in) {
        this.fromSkcSerial = in.readParcelable(SkcSerial.class.getClassLoader());
        // writeBundle records a null bundle, so a null extra comes back as null, not as an empty
        // Bundle.
        this.paramExtra = in.readBundle();
        this.receiveExtra = in.readBundle();
    }

    public final void setFromSkcSerial(SkcSerial fromSkcSerial) {
        this.fromSkcSerial = fromSkcSerial;
    }

    public static final Parcelable.Creator<IpcRoute> CREATOR = new Parcelable.Creator<IpcRoute>() {
        @Override
        public IpcRoute createFromParcel(Parcel in) {
            return new IpcRoute(in);
        }

        @Override
        public IpcRoute[] newArray(int size) {
            return new IpcRoute[size];
        }
    };
}
