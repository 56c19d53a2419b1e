/*
 * Describes one record with its text, audio and file names, links, status, duration and payment
 * state, and can be passed through Java serialization. Identity rests only on id: equals and
 * hashCode ignore every other field. Two objects with the same id therefore count as the same
 * record in sets and maps.
 */
package com.landevia.ppty.network.bean;

import java.io.Serializable;
import java.util.Objects;

public class RecordData implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class's
     * members.
     */
    private static final long serialVersionUID = 7469021523456982348L;
    /**
     * Boxed so it can be null; two records whose ids are both null compare equal.
     */
    private Long id;

    private String text;

    private int textLength;

    private String title;

    private String status;

    private String creatTime;

    private long duration;

    private String ossUrl;

    private String downloadUrl;

    private String taskId;

    private String audioName;

    private String txtFileName;

    private int fee;

    private boolean isPaid;

    public RecordData(Long id, String text, int textLength, String title,
            String status, String creatTime, long duration, String ossUrl,
            String downloadUrl, String taskId, String audioName,
            String txtFileName, int fee, boolean isPaid) {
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
     * Leaves id null, the numeric fields zero and isPaid false. All such instances are equal to
     * each other under equals until an id is set.
     */
    public RecordData() {
    }

    public String getAudioName() {
        return audioName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsPaid and isPaid return the same field, and setIsPaid and setPaid both write it, so
     * either naming style reads and writes one value.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getTextLength() {
        return textLength;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * Changing id changes hashCode, so a record already held in a HashSet, or used as a HashMap
     * key, is no longer found after this call.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    @Override
    public int hashCode() {
        // Hashes only id. Objects.hash wraps it in a one-element array, so a null id gives 31 (31
        // * 1 + 0) and any other id gives 31 plus that id's own hash.
        return Objects.hash(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain RecordData, even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecordData that = (RecordData) o;
        // Objects.equals treats two null ids as equal and compares non-null ids by value. For
        // example, ids 5 and 5 match whatever their text or status.
        return Objects.equals(id, that.id);
    }

    @Override
    public String toString() {
        // Prints every field, including the full text, for logging.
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
                ", isPaid=" + isPaid + '\'' +
                '}';
    }
}
