/*
 * Keeps app settings, usage counts and limits in key-value storage through SPUtils, behind one
 * lazily created shared instance. Each setter writes one key and the matching getter reads it
 * back, falling back to a default such as 0, "", "0" or true when the key was never written.
 * Counts and limits are stored as text and parsed to int on every read. The limit setters turn an
 * empty value into the text of Integer.MAX_VALUE.
 */
package com.mg.pptzj.utils;

import android.os.Build;

import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;

public class CommonSetting {

    private static CommonSetting mSelf;

    private CommonSetting() {

    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized CommonSetting instance() {
        if (mSelf == null)
            mSelf = new CommonSetting();

        return mSelf;
    }

    public void setChargeVersion(int num) {
        SPUtils.put("rechargeVersion", num);
    }

    /**
     * Returns 0 when the key is absent. It also returns 0 when reading or casting throws, for
     * example when something other than an Integer was stored under the key.
     */
    public int getChargeVersion() {
        try {
            boolean hasVersion = SPUtils.contains("rechargeVersion");
            if (hasVersion)
                return (int) SPUtils.get("rechargeVersion", 0);
            else
                return 0;
        } catch (Exception ex) {
            return 0;
        }

    }


    public void setOriginalNum(String num) {
        SPUtils.put("OriginalNum", num);
    }

    public int getOriginalNum() {
        // Integer.parseInt throws NumberFormatException when the stored text is not an integer, so
        // setOriginalNum must be given numeric text; an empty string stored there makes this
        // throw.
        return Integer.parseInt(
                (String) SPUtils.get("OriginalNum", "0"));
    }

    public void setOriginalLimit(String num) {
        // An empty or null limit is saved as "2147483647", so the getter parses it back as the
        // largest int rather than 0.
        SPUtils.put("OriginalLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public int getOriginalLimit() {
        // Falls back to "0" only when nothing was ever saved; an empty value passed to the setter
        // reads back as Integer.MAX_VALUE instead.
        return Integer.parseInt(
                (String) SPUtils.get("OriginalLimit", "0"));
    }


    public void setSeniorNum(String num) {
        SPUtils.put("SeniorNum", num);
    }

    public int getSeniorNum() {
        return Integer.parseInt(
                (String) SPUtils.get("SeniorNum", "0"));
    }

    public void setSeniorLimit(String num) {
        SPUtils.put("SeniorLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public int getSeniorLimit() {
        return Integer.parseInt(
                (String) SPUtils.get("SeniorLimit", "0"));
    }


    public void setAIWriteNum(String num) {
        SPUtils.put("AIWriteNum", num);
    }

    public int getAIWriteNum() {
        return Integer.parseInt(
                (String) SPUtils.get("AIWriteNum", "0"));
    }

    public void setAIWriteLimit(String num) {
        SPUtils.put("AIWriteLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public int getAIWriteLimit() {
        return Integer.parseInt(
                (String) SPUtils.get("AIWriteLimit", "0"));
    }


    public void setFeedBackUrl(String url){
        SPUtils.put("FeedBackUrl", url);
    }
    public String getFeedBackUrl(){
        return (String)SPUtils.get("FeedBackUrl", "");
    }
    public void setVipStatus(String status){
        SPUtils.put("VipStatus", status);
    }
    public String getVipStatus() {
        // The contains check and the get default both give "", so a missing key and an empty
        // stored value look the same to callers.
        return SPUtils.contains("VipStatus") ? (String) SPUtils.get("VipStatus", "") : "";
    }

    public void setVipEndTime(String status){
        // A null or empty status is saved as "", which getVipEndTime returns unchanged.
        SPUtils.put("VipEndTime", StringUtil.isEmpty(status) ? "" : status);
    }
    public String getVipEndTime() {
        return SPUtils.contains("VipEndTime") ? (String) SPUtils.get("VipEndTime", "") : "";
    }

    public void setCameraFreeNums(int num){
        SPUtils.put("freeNum", num);
    }
    public int getCameraFreeNums() {
        // The cast unboxes an Integer, so this throws ClassCastException if another type was saved
        // under "freeNum".
        return (int) SPUtils.get("freeNum", 0);
    }

    public void setConsumeNums(int num){
        SPUtils.put("consume_num", num);
    }
    public int getConsumeNums() {
        return SPUtils.contains("consume_num") ? (int) SPUtils.get("consume_num", 0) : 0;
    }

    public void setIsTodayFirst(String isToday){
        SPUtils.put("isToday", isToday);
    }
    public String getIsTodayFirst() {
        // Returns "0" when the flag was never written, the same value a caller gets after storing
        // "0".
        return SPUtils.contains("isToday") ? (String) SPUtils.get("isToday", "0") : "0";
    }


    public void setIsRetainFirst(String isToday){
        SPUtils.put("isRetainToday", isToday);
    }
    public String getIsRetainFirst() {
        return SPUtils.contains("isRetainToday") ? (String) SPUtils.get("isRetainToday", "0") : "0";
    }

    public void setIsClipboardEnable(boolean value){
        SPUtils.put("IsClipboardEnable", value);
    }

    public boolean getIsClipboardEnable() {
        // On Android 10 (API level Q) and newer this is always false and the stored value is
        // ignored; on older versions it is the stored flag, defaulting to true.
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q
                ?
                false

                : (boolean) SPUtils.get("IsClipboardEnable", true);
    }

    public void setISShowNextTip(boolean value){
        SPUtils.put("ISShowNextTip", value);
    }

    public boolean getISShowNextTip() {
        // Defaults to true until setISShowNextTip(false) is saved.
        return (boolean) SPUtils.get("ISShowNextTip", true);
    }

    public void setBackgroundMusicUrl(String url){
        SPUtils.put("BackgroundMusicUrl", url);
    }

    public String getBackgroundMusicUrl(){
        return (String) SPUtils.get("BackgroundMusicUrl", "");
    }

    public void setVideoUrl(String url){
        SPUtils.put("RealVideoUrl", url);
    }

    public String getVideoUrl(){
        return (String) SPUtils.get("RealVideoUrl", "");
    }
}
