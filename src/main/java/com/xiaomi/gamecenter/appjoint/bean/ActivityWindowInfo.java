/*
 * Mutable data holder for an activity window's settings: button, name and title, vertical and
 * horizontal pictures, daily and total send counts, linked activity, status and show time. Each of
 * its seventeen fields has a plain getter and setter, and no method validates or derives a value.
 * Every field keeps its Java default of 0 or null until its setter is called. toString is the only
 * method that reads several fields at once.
 */
package com.xiaomi.gamecenter.appjoint.bean;

public class ActivityWindowInfo {
    private long id;
    private int userType;
    /**
     * Held as an int rather than a boolean; no code here interprets its values.
     */
    private int buttonUsed;
    private String buttonName;
    private String buttonUrl;
    private String windowName;
    private String windowTitle;
    private String pictureVertical;
    private String pictureHorizon;
    /**
     * Both send counters are long values stored exactly as given. Nothing here increments either
     * one or compares daySendTimes with allSendTimes.
     */
    private long daySendTimes;
    private long allSendTimes;
    private int activityType;
    /**
     * activityId is a String while id is a long; the two are independent fields with separate
     * setters.
     */
    private String activityId;
    /**
     * Creation and update times are kept as strings and never parsed, so whatever format the
     * setter receives is what getCreateTime and getUpdateTime return.
     */
    private String createTime;
    private String updateTime;
    private int status;
    /**
     * Plain int with no unit or range enforced in this class.
     */
    private int windowShowtime;

    public String getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public long getAllSendTimes() {
        return allSendTimes;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getButtonUsed() {
        return buttonUsed;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDaySendTimes() {
        return daySendTimes;
    }

    public long getId() {
        return id;
    }

    public String getPictureHorizon() {
        return pictureHorizon;
    }

    public String getPictureVertical() {
        return pictureVertical;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserType() {
        return userType;
    }

    public String getWindowName() {
        return windowName;
    }

    public int getWindowShowtime() {
        return windowShowtime;
    }

    public String getWindowTitle() {
        return windowTitle;
    }


    /**
     * None of the setters check their argument; null strings and negative numbers are stored as
     * passed.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAllSendTimes(long allSendTimes) {
        this.allSendTimes = allSendTimes;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setButtonUsed(int buttonUsed) {
        this.buttonUsed = buttonUsed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDaySendTimes(long daySendTimes) {
        this.daySendTimes = daySendTimes;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPictureHorizon(String pictureHorizon) {
        this.pictureHorizon = pictureHorizon;
    }

    public void setPictureVertical(String pictureVertical) {
        this.pictureVertical = pictureVertical;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public void setWindowShowtime(int windowShowtime) {
        this.windowShowtime = windowShowtime;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes even when
     * unset, so a null field prints as 'null' and looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "ActivityWindowInfo{" +
                "id=" + id +
                ", userType=" + userType +
                ", buttonUsed=" + buttonUsed +
                ", buttonName='" + buttonName + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", windowName='" + windowName + '\'' +
                ", windowTitle='" + windowTitle + '\'' +
                ", pictureVertical='" + pictureVertical + '\'' +
                ", pictureHorizon='" + pictureHorizon + '\'' +
                ", daySendTimes=" + daySendTimes +
                ", allSendTimes=" + allSendTimes +
                ", activityType=" + activityType +
                ", activityId='" + activityId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", windowShowtime=" + windowShowtime +
                '}';
    }
}
