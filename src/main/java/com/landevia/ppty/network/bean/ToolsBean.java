/*
 * Extends the base list item with tool details (name, description, order, a hot flag and a nested
 * questionList of the same type) and stays Parcelable. The parcel holds the base fields written by
 * the superclass, then the tool fields, then the base fields a second time. The Parcel constructor
 * and readFromParcel read that same sequence, so the trailing copy of the base fields is what ends
 * up stored. A new field must go at the same position in all three methods.
 */
package com.landevia.ppty.network.bean;

import android.os.Parcel;

import java.util.List;

public class ToolsBean extends TextBean {
    private String name;
    private String subName;
    private String desc;
    private String system;
    /**
     * Kept as a String, so any count it holds is not parsed here.
     */
    private String listCount;
    private int orderNum;
    private boolean hotType;
    /**
     * Written with writeTypedList and read back with ToolsBean.CREATOR, so every element returns
     * as a ToolsBean; a null list comes back as null.
     */
    private List<ToolsBean> questionList;

    /**
     * Exposes the inherited public content field through a getter and setter pair.
     */
    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getListCount() {
        return listCount;
    }

    public String getName() {
        return name;
    }


    public int getOrderNum() {
        return orderNum;
    }


    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    public String getSubName() {
        return subName;
    }

    public String getSystem() {
        return system;
    }

    public boolean isHotType() {
        return hotType;
    }



    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQuestionList(List<ToolsBean> questionList) {
        this.questionList = questionList;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSystem(String system) {
        this.system = system;
    }
    @Override
    public void readFromParcel(Parcel source) {
        // Consumes the first copy of the base fields, since writeToParcel begins with
        // super.writeToParcel.
        super.readFromParcel(source);
        this.name = source.readString();
        this.subName = source.readString();
        this.desc = source.readString();
        // Non-zero means true, matching the 1 or 0 written for hotType.
        this.hotType = source.readByte() != 0;
        this.orderNum = source.readInt();
        this.listCount = source.readString();
        this.system = source.readString();
        this.questionList = source.createTypedArrayList(ToolsBean.CREATOR);
        // Reads the second copy of the base fields, replacing what the super call just set with
        // the values written later in the parcel.
        this.text = source.readString();
        this.firstContent = source.readString();
        this.secondContent = source.readString();
        this.content = source.readString();
        this.contentKey = source.readString();
        this.title = source.readString();
        this.type = source.readInt();
        this.id = source.readInt();
        this.imgId = source.readInt();
        this.imgId2 = source.readInt();
        this.imgIdKey = source.readString();
        this.imgUrl = source.readString();
        this.styleId = source.readString();
        this.selected = source.readByte() != 0;
        this.mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields before the tool fields; both readers depend on this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeString(this.desc);
        dest.writeByte(this.hotType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderNum);
        dest.writeString(this.listCount);
        dest.writeString(this.system);
        // Writes the list size and then each element without its class name, which is why the
        // readers must supply ToolsBean.CREATOR.
        dest.writeTypedList(this.questionList);
        // Repeats the base fields after the tool fields. Removing this block also requires
        // removing the matching reads in readFromParcel and the Parcel constructor.
        dest.writeString(this.text);
        dest.writeString(this.firstContent);
        dest.writeString(this.secondContent);
        dest.writeString(this.content);
        dest.writeString(this.contentKey);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.imgId);
        dest.writeInt(this.imgId2);
        dest.writeString(this.imgIdKey);
        dest.writeString(this.imgUrl);
        dest.writeString(this.styleId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mTextBean, flags);
    }

    public ToolsBean() {
    }

    protected ToolsBean(Parcel in) {
        // super(in) reads the first copy of the base fields before the tool fields are read.
        super(in);
        this.name = in.readString();
        this.subName = in.readString();
        this.desc = in.readString();
        this.hotType = in.readByte() != 0;
        this.orderNum = in.readInt();
        this.listCount = in.readString();
        this.system = in.readString();
        this.questionList = in.createTypedArrayList(ToolsBean.CREATOR);
        this.text = in.readString();
        this.firstContent = in.readString();
        this.secondContent = in.readString();
        this.content = in.readString();
        this.contentKey = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.id = in.readInt();
        this.imgId = in.readInt();
        this.imgId2 = in.readInt();
        this.imgIdKey = in.readString();
        this.imgUrl = in.readString();
        this.styleId = in.readString();
        this.selected = in.readByte() != 0;
        this.mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Hides TextBean.CREATOR, so a parcel whose recorded class is ToolsBean is rebuilt through
     * this subclass constructor and keeps its extra fields.
     */
    public static final Creator<ToolsBean> CREATOR = new Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel source) {
            return new ToolsBean(source);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };

}
