/*
 * Holds one server endpoint, made of the server address and port, an optional proxy address and
 * port, a protocol and a server type, as a mutable value that can cross process boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor read and write the six fields in one fixed
 * order, and changing either side alone would shift every later field. equals and hashCode both
 * use all six fields, and newProfile copies all six into a new object, so a copy compares equal to
 * its source.
 */
package com.mi.milink.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class ServerProfile implements Parcelable{
    private String mServerIp;
    private int mServerPort;
    private String mProxyIp;
    private int mProxyPort;
    private int mProtocol;
    private int mServerType;

    /**
     * Leaves both strings null and every int 0.
     */
    public ServerProfile() {
    }

    /**
     * Proxy fields stay null and 0; protocol defaults to 1 and server type to 0.
     */
    public ServerProfile(String serverIp, int serverPort) {
        mServerIp = serverIp;
        mServerPort = serverPort;
        mProtocol = 1;
        mServerType = 0;
    }

    public ServerProfile(String serverIp, int serverPort, int protocol, int serverType) {
        mServerIp = serverIp;
        mServerPort = serverPort;
        mProtocol = protocol;
        mServerType = serverType;
    }

    /**
     * Read order must mirror writeToParcel exactly: server ip, server port, proxy ip, proxy port,
     * protocol, server type.
     */
    public ServerProfile(Parcel in) {
        mServerIp = in.readString();
        mServerPort = in.readInt();
        mProxyIp = in.readString();
        mProxyPort = in.readInt();
        mProtocol = in.readInt();
        mServerType = in.readInt();
    }

    /**
     * Required by the Parcelable contract; unparceling delegates to the Parcel constructor.
     */
    public static final Creator<ServerProfile> CREATOR = new Creator<ServerProfile>() {
        @Override
        public ServerProfile createFromParcel(Parcel in) {
            return new ServerProfile(in);
        }

        @Override
        public ServerProfile[] newArray(int size) {
            return new ServerProfile[size];
        }
    };

    public int getProtocol() {
        return mProtocol;
    }

    public String getProxyIp() {
        return mProxyIp;
    }

    public int getProxyPort() {
        return mProxyPort;
    }

    public String getServerIp() {
        return mServerIp;
    }

    public int getServerPort() {
        return mServerPort;
    }

    public int getServerType() {
        return mServerType;
    }

    /**
     * Protocol is kept in source only and lists no allowed values, so any int is accepted here.
     */
    public void setProtocol(@Protocol int protocol) {
        mProtocol = protocol;
    }

    public void setProxyIp(String proxyIp) {
        mProxyIp = proxyIp;
    }

    public void setProxyPort(int proxyPort) {
        mProxyPort = proxyPort;
    }

    public void setServerIp(String serverIp) {
        mServerIp = serverIp;
    }

    public void setServerPort(int serverPort) {
        mServerPort = serverPort;
    }

    public void setServerType(int serverType) {
        mServerType = serverType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mServerIp);
        dest.writeInt(mServerPort);
        dest.writeString(mProxyIp);
        dest.writeInt(mProxyPort);
        dest.writeInt(mProtocol);
        dest.writeInt(mServerType);
    }

    /**
     * 复制出一个内容相同的新对象。
     */
    public ServerProfile newProfile() {
        // The four-argument constructor does not take the proxy fields, so they are copied
        // afterwards.
        ServerProfile serverProfile = new ServerProfile(mServerIp, mServerPort, mProtocol, mServerType);
        serverProfile.setProxyIp(mProxyIp);
        serverProfile.setProxyPort(mProxyPort);
        return serverProfile;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // plain ServerProfile.
        if(o == null || getClass() != o.getClass()) return false;
        ServerProfile that = (ServerProfile)o;
        return mServerPort == that.mServerPort &&
               mProxyPort == that.mProxyPort &&
               mProtocol == that.mProtocol &&
               mServerType == that.mServerType &&
               Objects.equals(mServerIp, that.mServerIp) &&
               Objects.equals(mProxyIp, that.mProxyIp);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal profiles always hash alike.
        return Objects.hash(mServerIp, mServerPort, mProxyIp, mProxyPort, mProtocol, mServerType);
    }

    @Override
    public @NonNull String toString() {
        return "ServerProfile{" +
               "mServerIp='" + mServerIp + '\'' +
               ", mServerPort=" + mServerPort +
               ", mProxyIp='" + mProxyIp + '\'' +
               ", mProxyPort=" + mProxyPort +
               ", mProtocol=" + mProtocol +
               ", mServerType=" + mServerType +
               '}';
    }

    /**
     * Source-retained marker annotations; they leave nothing in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Protocol {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ServerType {
    }
}
