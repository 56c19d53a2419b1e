/*
 * Holds one work file's server-side metadata and local selection state, and derives from it a
 * shortened creation time, paths under the works directory, a readable size and MIME types for
 * opening the file. The class is Parcelable so it can be passed between Android components.
 * writeToParcel, the Parcel constructor and readFromParcel must all use the same field order. The
 * long constructor sets every field except fileSelected, which stays false until setFileSelected
 * is called.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bl.baseutils.u5a61u9509u7aa6.u5a61u9509u7aa6;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class WorksFileBean implements Parcelable {

    /**
     * Boxed Long, so it can be null; writeValue and readValue carry that null through a Parcel.
     */
    private Long fileId;
    private String fileName;
    private String fileTitle;
    private String creatTime;

    // 文件类型:1:PDF; 2:word; 3:excel; 4:ppt; 5:txt; 7:图片; 其他值无对应类型
    private int fileType;
    private String ossUrl;
    private String taskId;
    private String downloadFile;
    private String password;
    /**
     * Passed unchanged to the size formatter in getFileSizeString.
     */
    private double fileSize;
    private int fileSwitchResult;
    /**
     * UI selection flag; it is not part of the full constructor and is parcelled as a single byte.
     */
    private boolean fileSelected;


    public WorksFileBean(Long fileId, String fileName,String fileTitle, String creatTime, String ossUrl, String taskId, String downloadFile, String password, double fileSize, int fileType, int fileSwitchResult) {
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

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Returns an empty string for a null or empty time. Otherwise it drops the first five and the
     * last three characters, so a 19-character value yields characters 5 to 15 (11 characters).
     * The value needs at least 8 characters, or substring throws.
     */
    public String getCreatTimeMMDDHHFF(){
       if(TextUtils.isEmpty(getCreatTime())){
           return "";
       }else{
          return getCreatTime().substring(5,getCreatTime().length()-3);
       }
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public Long getFileId() {
        return fileId;
    }

    /**
     * Joins the works directory and the raw name by plain concatenation, adding no separator. A
     * null name yields a path ending in null.
     */
    public String getFileLocalFileNamePath(){
        return CommonConfig.getWorksPath()+getFileName();
    }

    /**
     * Same as above but keyed by the title, so two beans with the same title map to the same local
     * path.
     */
    public String getFileLocalFileTitlePath(){
        return CommonConfig.getWorksPath()+getFileTitle();
    }

    public String getFileName() {
        return fileName;
    }

    public boolean getFileSelected() {
        return fileSelected;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFileSizeString(){
        return u5a61u9509u7aa6.孎鉆衚攏藽讶(fileSize);
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Maps fileType to the MIME types an open intent may accept. Office types give both the legacy
     * and the OpenXML type, so 3 gives the two spreadsheet types. The values 0 and 6, and any
     * other unlisted value, give an empty array.
     */
    public String[] getIntentType() {
        List<String> strings  =new ArrayList<>();
        // Has length zero because the list is still empty; toArray then allocates an array of the
        // right size.
        String[] types =new String[strings.size()];
        switch (getFileType()) {
            case 0:
                break;
            case 1:
                strings.add("application/pdf");//PDF  
                break;
            case 2:
                strings.add("application/msword");//word  
                strings.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                break;
            case 3:
                strings.add("application/vnd.ms-excel"); //excel 
                strings.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                break;
            case 4:
                strings.add("application/vnd.ms-powerpoint"); //ppt 
                strings.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                break;
            case 5:
                strings.add("text/plain"); //txt 
                break;
            case 7:
                strings.add( "image/*"); //jpg,jpeg, png 
                break;
        }
        return strings.toArray(types);
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getPassword() {
        return password;
    }

    public String getReturnsTheTypeBasedOnTheSuffixName() {
        String extension = FileUtil.getFileSuffix(getFileName());
        switch (extension) {
            case "txt":
                return "text/plain"; //txt  
            case "doc":
                return "application/msword"; //doc  
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document"; //docx  
            case "pdf":
                return "application/pdf"; // PDF  
            case "ppt":
                return "application/vnd.ms-powerpoint"; //ppt   
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation"; //pptx
            case "xls":
                return "application/vnd.ms-excel"; //xls 
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; //xlsx 
            default:
                return "image/*"; //jpg,jpeg, png 
        }
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Refills an existing instance in the same read order as the Parcel constructor. Both must
     * stay in step with writeToParcel, or every later field is misread.
     */
    public void readFromParcel(Parcel source) {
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

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The write order here is the parcel layout, which both readers follow field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Written as 1 or 0 because the readers turn it back with readByte() != 0.
        dest.writeByte(this.fileSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default (null, 0 or false) for callers that fill the bean through
     * setters.
     */
    public WorksFileBean() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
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
     * Required by the Parcelable contract; Android reads this static field to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<WorksFileBean> CREATOR = new Parcelable.Creator<WorksFileBean>() {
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
