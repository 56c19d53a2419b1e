/*
 * Message unit sent between processes: optional Parcelable content plus an IpcRoute with routing
 * details. A pack built locally starts with a fresh route whose fields are all null. The Parcel
 * form writes content then route, and the Parcel constructor reads them back in the same order.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * IPC消息实体，含消息与消息路由相关信息
 */
public class IpcPack<Content extends Parcelable> implements Parcelable {

    @Nullable
    private Content content;

    @NonNull
    private IpcRoute route;

    public IpcPack(@Nullable Content content) {
        this.content = content;
        // Gives every locally built pack a route, matching the NonNull getter.
        this.route = new IpcRoute();
    }

    @Nullable
    public final Content getContent() {
        return content;
    }

    @NonNull
    public final IpcRoute getRoute() {
        return route;
    }

    @Override
    public String toString() {
        return "IPCPack{" +
                "content=" + content +
                ", ipcRoute=" + route +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.route, flags);
    }

    protected IpcPack(Parcel in) {
        // Content is read with this class's class loader, so the content class must be loadable
        // through it in the receiving process.
        this.content = in.readParcelable(IpcPack.class.getClassLoader());
        this.route = in.readParcelable(IpcRoute.class.getClassLoader());
    }

    public static final Creator<IpcPack> CREATOR = new Creator<IpcPack>() {
        @Override
        public IpcPack createFromParcel(Parcel in) {
            return new IpcPack(in);
        }

        @Override
        public IpcPack[] newArray(int size) {
            return new IpcPack[size];
        }
    };
}
