/*
 * Holds login result events as static nested classes. OAuthResultEvent exposes its OAuth outcome
 * through getters and can be written into an Android Parcel as one int followed by seven strings.
 * SSOResultEvent carries a single-sign-on user id, token and account type, and LoginCancelEvent
 * carries nothing but its type.
 */
package com.xiaomi.gamecenter.appjoint.milink;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.gamecenter.appjoint.utils.AccountType;

public class LoginEvent {

	public static class OAuthResultEvent implements Parcelable {
		public final int getResultCode() {
			return this.resultCode;
		}

		public final String getUserId() {
			return this.userId;
		}

		public final String getServiceToken() {
			return this.serviceToken;
		}

		public final String getOpenId() {
			return this.openId;
		}

		public final AccountType getAccountType() {
			return this.accountType;
		}

		/**
		 * These fields are package-private, so code in this package can set them directly;
		 * nickName, avatarUrl and success have no getters here.
		 */
		int resultCode;
		String userId;
		String nickName;
		String avatarUrl;
		String serviceToken;
		String openId;
		boolean success;
		AccountType accountType;

		private OAuthResultEvent() { }

		/**
		 * The byte argument is ignored; this lets code in the package create an empty instance
		 * whose fields keep their defaults of 0, null and false.
		 */
		OAuthResultEvent(byte b) {
			this();
		}

		public OAuthResultEvent(int resultCode, String userId, String nickName, String avatarUrl, String serviceToken, String openId, boolean success, AccountType accountType) {
			this.resultCode = resultCode;
			this.userId = userId;
			this.nickName = nickName;
			this.avatarUrl = avatarUrl;
			this.serviceToken = serviceToken;
			this.openId = openId;
			this.success = success;
			this.accountType = accountType;
		}

		@Override
		public int describeContents() {
			// Returns 0 because nothing written to the parcel is a file descriptor.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeInt(this.resultCode);
			parcel.writeString(this.userId);
			parcel.writeString(this.nickName);
			parcel.writeString(this.avatarUrl);
			parcel.writeString(this.serviceToken);
			parcel.writeString(this.openId);
			// The boolean and the account type are written as their String.valueOf text, such as
			// "true", and a null accountType becomes the string "null"; a reader must take the
			// fields back in exactly this order.
			parcel.writeString(String.valueOf(this.success));
			parcel.writeString(String.valueOf(this.accountType));
		}

		public static final Parcelable.Creator<OAuthResultEvent> CREATOR = new OAuthResultEventCreator();
	}

	public static class SSOResultEvent {
		/**
		 * resultCode is always 4 for this event, because the constructor does not set it.
		 */
		private int resultCode = 4;
		private long userId;
		private String token;
		private AccountType accountType;
		public SSOResultEvent(long userId, String token, AccountType accountType) {
			super();
			this.userId = userId;
			this.token = token;
			this.accountType = accountType;
		}
	}

	public static class LoginCancelEvent {
	}
}
