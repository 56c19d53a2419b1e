/*
 * Generic list item model that many screens fill through overlapping constructors, and that
 * Android passes between components as a Parcelable. Each constructor sets only the fields it
 * names; the rest keep Java defaults (null, 0, false). writeToParcel, the Parcel constructor and
 * readFromParcel all walk one fixed field order. The optional nested mTextBean is written as a
 * whole parcelable, so a chain of items round-trips together.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TextBean implements Parcelable {

    // 是否被选中
    public boolean selected = false;
    public String text;
    public String firstContent;
    public String secondContent;
    public String content;
    public String contentKey;
    public String title;
    public int type;
    public int id;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String imgUrl;


    public String styleId;
    /**
     * Optional nested item. writeParcelable records its concrete class, so a subclass instance
     * comes back as that subclass, and null comes back as null.
     */
    public TextBean mTextBean;

    public TextBean() {
    }

    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Only this constructor and the five-argument nested one preset selected; every other
     * constructor leaves it false.
     */
    public TextBean(String title, int id,boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public TextBean(int id,String title,String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(int id , String title , String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = mTextBean;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = mTextBean;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId,int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }


    /**
     * Flips the flag in place, so two calls restore the first state. No other field changes.
     */
    public void toggleSelected() {
        this.selected = !this.selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, four ints, three strings, one
     * byte for selected, then the nested parcelable. Adding or moving a field means changing this,
     * readFromParcel and writeToParcel together, or every later value is read from the wrong
     * position.
     */
    protected TextBean(Parcel in) {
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
        // Any non-zero byte counts as selected; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Fills an existing instance from the same layout as the Parcel constructor. Subclasses
     * override it and call this first, because the base block leads their layout.
     */
    public void readFromParcel(Parcel parcel) {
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

    /**
     * The framework and typed-list readers use this to rebuild TextBean instances; newArray only
     * allocates slots, all null.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // The flag is packed as a single byte, 1 for selected and 0 otherwise, matching the read
        // in the Parcel constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(mTextBean, flags);
    }
}
