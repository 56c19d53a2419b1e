/*
 * Holds a host name together with an online list and an optional test list of backup server
 * profiles, and lets them pass between Android processes as a Parcelable. The Parcel constructor
 * must read the fields in the order writeToParcel writes them: host, online list, test list.
 */
package com.mi.milink.sdk.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mi.milink.sdk.data.ServerProfile;

public class AppIpConfig implements Parcelable {
	private final ServerProfile onlineBackupIpList[];
	private final ServerProfile testBackupIpList[];
	private final String host;

	public static final Parcelable.Creator<AppIpConfig> CREATOR = new Creator<AppIpConfig>() {

		@Override
		public AppIpConfig createFromParcel(Parcel source) {
			return new AppIpConfig(source);
		}

		@Override
		public AppIpConfig[] newArray(int size) {
			return new AppIpConfig[size];
		}
	};

	public AppIpConfig(String host, ServerProfile[] onlineBackupIpList) {
		super();
		this.host = host;
		this.onlineBackupIpList = onlineBackupIpList;
		// The test list stays null here, and a parcel round trip keeps it null.
		this.testBackupIpList = null;
	}

	public AppIpConfig(String host, ServerProfile[] onlineBackupIpList, ServerProfile[] testBackupIpList) {
		super();
		this.host = host;
		this.onlineBackupIpList = onlineBackupIpList;
		this.testBackupIpList = testBackupIpList;
	}

	/**
	 * Reading out of the write order would give fields bytes meant for another field.
	 */
	public AppIpConfig(Parcel in) {
		super();
		this.host = in.readString();
		this.onlineBackupIpList = in.createTypedArray(ServerProfile.CREATOR);
		this.testBackupIpList = in.createTypedArray(ServerProfile.CREATOR);
	}

	public String getHost() {
		return host;
	}

	public ServerProfile[] getOnlineBackupIpList() {
		return onlineBackupIpList;
	}

	public ServerProfile[] getTestBackupIpList() {
		return testBackupIpList;
	}

	@Override
	public int describeContents() {
		// Zero means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(host);
		dest.writeTypedArray(onlineBackupIpList, flags);
		dest.writeTypedArray(testBackupIpList, flags);
	}
}
