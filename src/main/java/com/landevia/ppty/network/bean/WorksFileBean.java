/*
 * Parcelable record of one file in the user's works list. It maps the numeric fileType, or the
 * file name's suffix, to MIME types for opening the file. It also builds local paths under the
 * works directory and formats size and creation time for display. writeToParcel writes the fields
 * in a fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order.
 */
package com.landevia.ppty.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvero.common.utils.StringUtils;
import com.mg.pptzj.utils.CommonConfig;
import com.landevia.ppty.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品列表
 */
public class WorksFileBean implements Parcelable {
    /**
     * Boxed so it can be null; writeValue and readValue carry a null through the parcel.
     */
    private Long fileId;
    private String fileName;
    private String fileTitle;
    /**
     * Read by getCreatTimeMMDDHHFF, which assumes a layout like "yyyy-MM-dd HH:mm:ss".
     */
    private String creatTime;
    private String ossUrl;
    private String taskId;
    private String downloadFile;
    private String password;
    //文件实际大小
    private double fileSize;
    // 1 pdf  2 word  3 excel  4 ppt  5 txt 7图片
    private int fileType;
    /**
     * Only stored and parceled; no method here reads it for logic.
     */
    private int fileSwitchResult;
    //是否选中
    private boolean fileSelected;


    /**
     * fileSelected is not a parameter and starts false.
     */
    public WorksFileBean(Long fileId, String fileName, String fileTitle, String creatTime, String ossUrl, String taskId, String downloadFile, String password, double fileSize, int fileType, int fileSwitchResult) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.creatTime = creatTime;
        this.ossUrl = ossUrl;
        this.taskId = taskId;
        this.downloadFile = downloadFile;
        this.password = password;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSwitchResult = fileSwitchResult;
    }

    public WorksFileBean() {
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreatTimeMMDDHHFF() {
        // A null or empty time gives "" instead of failing in substring.
        if (TextUtils.isEmpty(getCreatTime()))
            return "";
        // Drops the first five and last three characters, so "yyyy-MM-dd HH:mm:ss" becomes "MM-dd
        // HH:mm". The string needs at least eight characters.
        return getCreatTime().substring(5, getCreatTime().length() - 3);
    }


    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFileSizeString() {
        // The cast to long drops any fractional part before formatting.
        return StringUtils.formatFileSize((long) fileSize);
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取文件打开的类型
     */

    public String[] getIntentType() {
        List list = new ArrayList();
        // The list is still empty here, so this is a zero-length array. toArray then allocates a
        // correctly sized String array when the list has entries.
        String[] type = new String[list.size()];
        // Codes follow the fileType field comment. Any other value, such as 6, leaves the list
        // empty and returns an empty array.
        switch (getFileType()) {
            case 1:
                //pdf类型
                list.add("application/pdf");
                break;
            case 2:
                //word 类型
                list.add("application/msword");
                // Word, Excel and PowerPoint each get both the legacy and the OpenXML type, so
                // apps handling either format can match.
                list.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                break;
            case 3:
                //excel
                list.add("application/vnd.ms-excel");
                list.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                break;
            case 4:
                //ppt
                list.add("application/vnd.ms-powerpoint");
                list.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                break;
            case 5:
                //txt
                list.add("text/plain");
                break;
            case 7:
                //image
                list.add("image/*");
                break;
        }
        return (String[]) list.toArray(type);
    }

    /**
     * 通过文件后缀
     * 判断返回后缀类型
     */
    public String getReturnsTheTypeBasedOnTheSuffixName() {
        // Matching below is on the exact string FileUtil returns for the name's suffix.
        String fileSuffix = FileUtil.getFileSuffix(getFileName());

        switch (fileSuffix) {
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "xls":
                return "application/vnd.ms-excel";
            // Every suffix not listed, including unknown ones, is reported as an image.
            default:
                return "image/*";
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor and readFromParcel field for field, or
        // values land in the wrong fields.
        dest.writeValue(this.fileId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileTitle);
        dest.writeString(this.creatTime);
        dest.writeString(this.ossUrl);
        dest.writeString(this.taskId);
        dest.writeString(this.downloadFile);
        dest.writeString(this.password);
        dest.writeDouble(this.fileSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileSwitchResult);
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0.
        dest.writeByte(this.fileSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, mirroring the protected
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns the boxed Long written by writeValue, or null if fileId was null.
        this.fileId = (Long) source.readValue(Long.class.getClassLoader());
        this.fileName = source.readString();
        this.fileTitle = source.readString();
        this.creatTime = source.readString();
        this.ossUrl = source.readString();
        this.taskId = source.readString();
        this.downloadFile = source.readString();
        this.password = source.readString();
        this.fileSize = source.readDouble();
        this.fileType = source.readInt();
        this.fileSwitchResult = source.readInt();
        this.fileSelected = source.readByte() != 0;
    }

    public String getFileLocalFileNamePath() {
        // The works directory and the file name are joined with no separator added between them.
        return CommonConfig.getWorksPath() + getFileName();
    }

    public String getFileLocalFileTitlePath() {
        // Same as the name path but keyed by fileTitle, so the two paths differ when title and
        // name differ.
        return CommonConfig.getWorksPath() + getFileTitle();
    }


    protected WorksFileBean(Parcel in) {
        this.fileId = (Long) in.readValue(Long.class.getClassLoader());
        this.fileName = in.readString();
        this.fileTitle = in.readString();
        this.creatTime = in.readString();
        this.ossUrl = in.readString();
        this.taskId = in.readString();
        this.downloadFile = in.readString();
        this.password = in.readString();
        this.fileSize = in.readDouble();
        this.fileType = in.readInt();
        this.fileSwitchResult = in.readInt();
        this.fileSelected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<WorksFileBean> CREATOR = new Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel source) {
            return new WorksFileBean(source);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };
}
