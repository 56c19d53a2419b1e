/*
 * Tool entry that adds naming, ordering, a hot flag and a list of child tools to the TextBean
 * fields. Its parcel layout has three parts: the whole TextBean block from super.writeToParcel,
 * then its own fields and the child list, then every TextBean field again in the same order. The
 * Parcel constructor and readFromParcel read the same three parts, so the second base copy
 * overwrites what super set. Child tools go through this class's own writeToParcel, so a whole
 * tree of tools round-trips in one parcel.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;

import java.util.List;

public class ToolsBean extends TextBean{
    private String name;
    private String subName;
    private String desc;
    private boolean hotType;
    private int orderNum;
    private String listCount;
    private String system;
    private List<ToolsBean> questionList;

    /**
     * Reads the public content field inherited from TextBean. Direct field writes and setContent
     * change the same value.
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
    /**
     * super(in) must run first because the base block leads the stream. Without it, the base
     * strings would be read as name, subName and the fields after them.
     */
    protected ToolsBean(Parcel in) {
        super(in);
        name = in.readString();
        subName = in.readString();
        desc = in.readString();
        hotType = in.readByte() != 0;
        orderNum = in.readInt();
        listCount = in.readString();
        system = in.readString();
        // Unqualified CREATOR here resolves to ToolsBean.CREATOR, which hides TextBean's. Each
        // child is therefore rebuilt as a ToolsBean with its own child list, and a list written as
        // null comes back null.
        questionList = in.createTypedArrayList(CREATOR);
        // the base fields are written a second time after the own fields
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        selected = in.readByte() != 0;
        // The nested mTextBean is read at the end of both base copies; the value from this second
        // copy is the one kept.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    public ToolsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor on an existing instance: TextBean fields, own fields, then
     * TextBean fields again, matching writeToParcel step for step.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.name = parcel.readString();
        this.subName = parcel.readString();
        this.desc = parcel.readString();
        this.hotType = parcel.readByte() != 0;
        this.orderNum = parcel.readInt();
        this.listCount = parcel.readString();
        this.system = parcel.readString();
        // Uses ToolsBean.CREATOR again, pairing with writeTypedList in writeToParcel.
        this.questionList = parcel.createTypedArrayList(CREATOR);
        this.text = parcel.readString();
        this.firstContent = parcel.readString();
        this.secondContent = parcel.readString();
        this.content = parcel.readString();
        this.contentKey = parcel.readString();
        this.title = parcel.readString();
        this.type = parcel.readInt();
        this.id = parcel.readInt();
        this.imgId = parcel.readInt();
        this.imgId2 = parcel.readInt();
        this.imgIdKey = parcel.readString();
        this.imgUrl = parcel.readString();
        this.styleId = parcel.readString();
        this.selected = parcel.readByte() != 0;
        this.mTextBean = parcel.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First part of the layout: everything TextBean writes, including the nested mTextBean,
        // goes before the own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(desc);
        dest.writeByte((byte) (hotType ? 1 : 0));
        dest.writeInt(orderNum);
        dest.writeString(listCount);
        dest.writeString(system);
        // writeTypedList writes the size, or -1 for null, then each child through its
        // writeToParcel. Each child writes its own questionList in turn, so the nesting depth
        // follows the data.
        dest.writeTypedList(questionList);
        // Second copy of the base fields, in TextBean order. Both readers expect it to be here.
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        dest.writeString(styleId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(mTextBean, flags);
    }

    /**
     * Hides TextBean.CREATOR, so parcels of this type are rebuilt with the three-part layout
     * rather than TextBean's single block.
     */
    public static final Creator<ToolsBean> CREATOR = new Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel in) {
            return new ToolsBean(in);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };
}
