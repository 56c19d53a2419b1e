/*
 * Tool category entry that adds a name, an order value and two picture fields to TextBean. Its
 * parcel layout is the TextBean block, then the four own strings, then the TextBean block again.
 * The Parcel constructor and readFromParcel read in that same order, so the second base copy wins.
 * getIdStr exposes the inherited int id as text.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;

public class ToolsTypeBean extends TextBean{
    /**
     * "name": "type1",
     * "orderNumber": 1,
     * "pic_left": "",
     * "pic_right": ""
     */
    private String name;
    /**
     * Kept as a String even though the sample in the field comment shows a number.
     */
    private String orderNumber;
    private String pic_left;
    private String pic_right;

    public ToolsTypeBean() {
    }

    /**
     * Decimal text of the inherited id: id 12 gives "12", and the default 0 gives "0".
     */
    public String getIdStr(){
        return id+"";
    }
    /**
     * Base block first via super(in), then the four own strings. Any change to field order here
     * must also be made in writeToParcel and readFromParcel.
     */
    protected ToolsTypeBean(Parcel in) {
        super(in);
        name = in.readString();
        orderNumber = in.readString();
        pic_left = in.readString();
        pic_right = in.readString();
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
        // Last value of the second base copy; it replaces the mTextBean read by super(in).
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same three-part read as the Parcel constructor, applied to an existing instance.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.name = parcel.readString();
        this.orderNumber = parcel.readString();
        this.pic_left = parcel.readString();
        this.pic_right = parcel.readString();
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
        // First part: the full TextBean block, including the nested item, precedes the four own
        // strings.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(orderNumber);
        dest.writeString(pic_left);
        dest.writeString(pic_right);
        // Second base copy begins here. Its order must match TextBean.writeToParcel, because both
        // readers follow that order.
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
     * Hides TextBean.CREATOR, so parcels of this type are read with the category layout, including
     * the four own strings.
     */
    public static final Creator<ToolsTypeBean> CREATOR = new Creator<ToolsTypeBean>() {
        @Override
        public ToolsTypeBean createFromParcel(Parcel in) {
            return new ToolsTypeBean(in);
        }

        @Override
        public ToolsTypeBean[] newArray(int size) {
            return new ToolsTypeBean[size];
        }
    };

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
}
