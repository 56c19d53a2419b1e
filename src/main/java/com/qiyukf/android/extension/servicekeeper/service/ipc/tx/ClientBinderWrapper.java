/*
 * Pairs an IPC client binder with the SkcSerial that identifies it, so the two can travel together
 * through a Parcel. Equality and hashing look only at the serial, so wrappers holding different
 * binders but equal serials count as the same entry in a set or map. The Parcel layout is the
 * serial followed by the strong binder, shared by writeToParcel and the Parcel constructor.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.util.CompareUtil;

import java.util.Arrays;

/**
 * 包含IPC Client Binder与其SKCSerial序列号的封装类
 */
public final class ClientBinderWrapper implements Parcelable {
    private SkcSerial skcSerial;
    @NonNull
    private IBinder binder;

    public ClientBinderWrapper(SkcSerial skcSerial, @NonNull IBinder binder) {
        this.skcSerial = skcSerial;
        this.binder = binder;
    }

    @NonNull
    public IBinder getBinder() {
        return binder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientBinderWrapper that = (ClientBinderWrapper) o;
        // The binder takes no part in equality; only the serial decides.
        return CompareUtil.isEqual(skcSerial, that.skcSerial);
    }

    @Override
    public int hashCode() {
        // Hashes only the serial to stay consistent with equals; for a one-element array
        // Arrays.hashCode gives 31 plus the serial's hash, so a null serial hashes to 31.
        return Arrays.hashCode(new Object[]{skcSerial});
    }

    @Override
    public String toString() {
        return "ClientBinderWrapper{" +
                "skcSerial=" + skcSerial +
                ", binder=" + binder +
                '}';
    }

    protected ClientBinderWrapper(Parcel in) {
        this.skcSerial = in.readParcelable(SkcSerial.class.getClassLoader());
        // readStrongBinder yields the sender's binder, or a proxy to it in another process, and it
        // must come after the serial to match writeToParcel.
        this.binder = in.readStrongBinder();
    }

    public static final Creator<ClientBinderWrapper> CREATOR = new Creator<ClientBinderWrapper>() {
        @Override
        public ClientBinderWrapper createFromParcel(Parcel in) {
            return new ClientBinderWrapper(in);
        }

        @Override
        public ClientBinderWrapper[] newArray(int size) {
            return new ClientBinderWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.skcSerial, flags);
        dest.writeStrongBinder(this.binder);
    }
}
