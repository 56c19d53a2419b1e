/*
 * Holds a logged-in account's uid, session id, nickname, avatar and union id, and flattens them
 * into a Parcel in a fixed order. Values are set only through the constructors, and the getters
 * only read them. The uid is stored as a long but handed out as a decimal string.
 */
package com.xiaomi.gamecenter.appjoint.entry;

import android.os.Parcel;
import android.os.Parcelable;

//登录服务信息
public class MiAccountInfo implements Parcelable {
    private long uid;
    private String sessionId;
    private String nickName;
    private String headImg;
    private String unionId;

    public static final Creator<MiAccountInfo> CREATOR = new MiAccountInfoCreator();

    public MiAccountInfo() {
    }

    public MiAccountInfo(long uid, String sessionId, String nickName, String headImg) {
        // Without a union id, the field is set to an empty string rather than left null.
        this(uid, sessionId, nickName, headImg, "");
    }

    public MiAccountInfo(long uid, String sessionId, String nickName, String headImg, String unionId) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.unionId = unionId;
    }

    /**
     * Must read in the same order writeToParcel writes: uid, then sessionId, nickName, headImg and
     * unionId. Any mismatch shifts every later field.
     */
    protected MiAccountInfo(Parcel in) {
        uid = in.readLong();
        sessionId = in.readString();
        nickName = in.readString();
        headImg = in.readString();
        unionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(uid);
        parcel.writeString(sessionId);
        parcel.writeString(nickName);
        parcel.writeString(headImg);
        parcel.writeString(unionId);
    }

    /**
     * 获取用户uid
     */
    public String getUid() {
        // For example, uid 123 returns "123", and a default-constructed instance returns "0".
        return String.valueOf(uid);
    }

    /**
     * 获取sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取头像
     */
    public String getHeadImg() {
        return headImg;
    }

    /**
     * 获取unionId
     */
    public String getUnionId() {
        return unionId;
    }
}
