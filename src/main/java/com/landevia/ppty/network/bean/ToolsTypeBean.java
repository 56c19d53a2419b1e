/*
 * Extends the base list item with a name, an order number and two picture fields, and stays
 * Parcelable using the same layout as the tool item. The parcel holds the base fields from the
 * superclass, then these four strings, then the base fields again. Both readers follow that
 * sequence, so the later copy of the base fields is what remains.
 */
package com.landevia.ppty.network.bean;

import android.os.Parcel;

public class ToolsTypeBean extends TextBean {
    private String name;
    /**
     * Held as a String; compared as text, "10" would sort before "9".
     */
    private String orderNumber;
    private String pic_left;
    private String pic_right;
    /**
     * Turns the inherited int id into text by string concatenation. For example, id 12 gives "12",
     * and the default 0 gives "0".
     */
    public String getIdStr() {
        return "" + id;
    }


    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic_left() {
        return pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPic_left(String pic_left) {
        this.pic_left = pic_left;
    }

    public void setPic_right(String pic_right) {
        this.pic_right = pic_right;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Consumes the first copy of the base fields, because writeToParcel starts with
        // super.writeToParcel.
        super.readFromParcel(source);
        this.name = source.readString();
        this.orderNumber = source.readString();
        this.pic_left = source.readString();
        this.pic_right = source.readString();
        // A second pass over the base fields that matches the block written after the four
        // strings; these values replace the ones set by the super call.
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
        // Writes the base fields, then the four strings, then the base fields again; both readers
        // rely on this exact order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.orderNumber);
        dest.writeString(this.pic_left);
        dest.writeString(this.pic_right);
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

    public ToolsTypeBean() {
    }

    protected ToolsTypeBean(Parcel in) {
        // super(in) consumes the first copy of the base fields before the four strings.
        super(in);
        this.name = in.readString();
        this.orderNumber = in.readString();
        this.pic_left = in.readString();
        this.pic_right = in.readString();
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
     * Shadows the base CREATOR, so a parcel recorded as this class is rebuilt through the
     * constructor above with its four extra fields.
     */
    public static final Creator<ToolsTypeBean> CREATOR = new Creator<ToolsTypeBean>() {
        @Override
        public ToolsTypeBean createFromParcel(Parcel source) {
            return new ToolsTypeBean(source);
        }

        @Override
        public ToolsTypeBean[] newArray(int size) {
            return new ToolsTypeBean[size];
        }
    };
}
