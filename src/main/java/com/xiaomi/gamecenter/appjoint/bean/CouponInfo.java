/*
 * Carries one coupon's data between a JSON response, Java code and Android Parcels. The JSON
 * constructor fills each field through opt* lookups, so missing keys become empty strings, 0 or
 * false, and it also records an error code. writeToParcel and the Parcel constructor move the same
 * fourteen values in one fixed order, with errCode first and isValid last as a byte. Adding or
 * renaming a field means updating the JSON constructor, writeToParcel and the Parcel constructor
 * together.
 */
package com.xiaomi.gamecenter.appjoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CouponInfo implements Parcelable {

    private String personalCertId;
    private int    productId;
    private String userId;
    private String certName;
    private int certAmount;
    private long effectiveTime;
    private long expireTime;
    private String consumeRuleDesc;
    private int personalCertState;
    private int canSettle;
    private String consumeRule;
    private long timeToExpired;
    private boolean isValid;

    /**
     * Returns the code passed to the JSON constructor or to setErrCode. It stays 0 when that
     * constructor received a null object, because it returns before assigning anything.
     */
    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Declared after its accessors but written and read first in the Parcel layout.
     */
    private int errCode;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so one mismatch shifts every later value. The constructor is protected, so other code
     * rebuilds instances through CREATOR.
     */
    protected CouponInfo(Parcel in) {
        errCode = in.readInt();
        personalCertId = in.readString();
        productId = in.readInt();
        userId = in.readString();
        certName = in.readString();
        certAmount = in.readInt();
        effectiveTime = in.readLong();
        expireTime = in.readLong();
        consumeRuleDesc = in.readString();
        personalCertState = in.readInt();
        canSettle = in.readInt();
        consumeRule = in.readString();
        timeToExpired = in.readLong();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isValid = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances.
     * newArray only allocates an array whose slots are all null.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false. The JSON
     * constructor instead fills missing string keys with empty strings.
     */
    public CouponInfo() {

    }

    public CouponInfo(int errCode, JSONObject jsonObj) {

        // With a null object the constructor returns at once, so errCode is not stored either and
        // every string stays null.
        if (jsonObj == null) {
            return;
        } else {
            this.errCode = errCode;
            // optString returns an empty string for a missing key, and optInt or optLong return 0.
            // For example, JSON without "certName" gives certName "" and certAmount 0 when that
            // key is also absent.
            this.personalCertId = jsonObj.optString("personalCertId");
            this.productId = jsonObj.optInt("productId");
            this.userId = jsonObj.optString("userId");
            this.certName = jsonObj.optString("certName");
            this.certAmount = jsonObj.optInt("certAmount");
            this.effectiveTime = jsonObj.optLong("effectiveTime");
            this.expireTime = jsonObj.optLong("expireTime");
            this.consumeRuleDesc = jsonObj.optString("consumeRuleDesc");
            this.personalCertState = jsonObj.optInt("personalCertState");
            this.canSettle = jsonObj.optInt("canSettle");
            this.consumeRule = jsonObj.optString("consumeRule");
            this.timeToExpired = jsonObj.optLong("timeToExpired");
            // Defaults to false when the key is absent or cannot be read as a boolean.
            this.isValid = jsonObj.optBoolean("isValid", false);
        }
    }

    public int getCanSettle() {
        return canSettle;
    }

    public int getCertAmount() {
        return certAmount;
    }

    public String getCertName() {
        return certName;
    }

    public String getConsumeRule() {
        return consumeRule;
    }

    public String getConsumeRuleDesc() {
        return consumeRuleDesc;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPersonalCertId() {
        return personalCertId;
    }

    public int getPersonalCertState() {
        return personalCertState;
    }

    public int getProductId() {
        return productId;
    }

    public long getTimeToExpired() {
        return timeToExpired;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * consumeRule, timeToExpired and isValid have no setters, so only the JSON constructor or a
     * Parcel can give them values.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setCanSettle(int canSettle) {
        this.canSettle = canSettle;
    }

    public void setCertAmount(int certAmount) {
        this.certAmount = certAmount;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setConsumeRuleDesc(String consumeRuleDesc) {
        this.consumeRuleDesc = consumeRuleDesc;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPersonalCertId(String personalCertId) {
        this.personalCertId = personalCertId;
    }

    public void setPersonalCertState(int personalCertState) {
        this.personalCertState = personalCertState;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeString(personalCertId);
        dest.writeInt(productId);
        dest.writeString(userId);
        dest.writeString(certName);
        dest.writeInt(certAmount);
        dest.writeLong(effectiveTime);
        dest.writeLong(expireTime);
        dest.writeString(consumeRuleDesc);
        dest.writeInt(personalCertState);
        dest.writeInt(canSettle);
        dest.writeString(consumeRule);
        dest.writeLong(timeToExpired);
        // The boolean is stored as a single byte, 1 for true and 0 for false, to pair with
        // readByte in the Parcel constructor.
        dest.writeByte((byte) (isValid ? 1 : 0));
    }
}
