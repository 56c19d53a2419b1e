/*
 * Stores one audio recording's transcript and metadata, such as title, status, duration, storage
 * and download links, task id, file names, fee and a paid flag. Instances are Serializable and
 * compare equal and hash by id alone. Two records with the same id therefore count as duplicates
 * in sets and maps even when every other field differs.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;
import java.util.Objects;

public class RecordData implements Serializable {
    /**
     * Fixed so that serialized instances still deserialize after compatible class changes;
     * altering it makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = 7469021523456982348L;

    /**
     * Boxed Long so it can be null, and all records whose id is null are equal to each other under
     * equals.
     */
    private Long id;

    /**
     * 文本内容
     */
    private String text;

    private int textLength;

    /**
     * 录音标题
     */
    private String title;

    /**
     * 状态
     */
    private String  status;

    /**
     * 创建时间
     */
    private String creatTime;

    /**
     * 文件时长
     */
    private long duration;

    /**
     * oss链接
     */
    private String ossUrl;

    /**
     * down地址
     */
    private String downloadUrl;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 每个录音文件独一无二的文件名
     */
    private String audioName;

    /**
     * 每篇文本的文件名
     */
    private String txtFileName;

    /**
     * 标注这条音频消耗了多少金币
     */
    private int fee;

    /**
     * 是否下载过了
     */
    private boolean isPaid;

    /**
     * Leaves every field at its default: null references, zero numbers and false for isPaid.
     */
    public RecordData() {
    }

    /**
     * Arguments are positional and several Strings come in a row, so swapping, say, ossUrl and
     * downloadUrl still compiles; keep the order matched to the fields.
     */
    public RecordData(Long id, String text, int textLength, String title, String status, String creatTime,
                      long duration, String ossUrl, String downloadUrl, String taskId, String audioName, String txtFileName,
                      int fee, boolean isPaid) {
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
    }

    /**
     * isPaid/setPaid and getIsPaid/setIsPaid below are two accessor pairs on the same field, so
     * either pair reads or writes the same value.
     */
    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsPaid() {
        return this.isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    @Override
    public String toString() {
        // The printed label is "RecordInfo", not the class name, which matters when searching logs
        // for these records.
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid +
                '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps it in line with equals; a null id hashes to 31, the value
        // Objects.hash gives for a single null.
        return Objects.hash(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a RecordData, even when both
        // have the same id.
        if (o == null || getClass() != o.getClass()) return false;
        RecordData that = (RecordData) o;
        return Objects.equals(id, that.id);
    }
}
