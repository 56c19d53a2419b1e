/*
 * Carries list-item data such as titles, text, cover image ids and a selection flag, and moves
 * between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all use one fixed field order. The nested mTextBean lets one item carry another
 * of the same type, and subclasses extend the parcel by writing after the base fields.
 */
package com.landevia.ppty.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TextBean implements Parcelable {
    public int id;
    public int type;
    public String title;
    public String contentKey;
    public String content;
    public String text;
    //封面链接
    public String imgUrl;
    //封面key
    public String imgIdKey;
    //封面id
    public int imgId;
    //第二封面id
    public int imgId2;
    //PPT style id
    public String styleId;
    public String firstContent;
    public String secondContent;
    /**
     * Starts false; toggleSelected flips it, and it travels in the parcel as a single byte.
     */
    public boolean selected = false;

    /**
     * Written with writeParcelable, which stores the class name, so a subclass instance placed
     * here comes back as that subclass; it may be null.
     */
    public TextBean mTextBean;
    /**
     * The overloads differ by parameter order: this one takes the title first, while the int-first
     * ones take the id first. Fields not passed keep their defaults: null strings, zero ints and
     * false for selected.
     */
    public TextBean(String title , String text, int id,int imgId){
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }
    public TextBean(String title ,int id ){
        this.title = title;
        this.id = id;
    }
    public TextBean(String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, String text,int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId,TextBean mTextBean) {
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

    public TextBean(){

    }

    public void toggleSelected() {
        selected = !selected;
    }
    /**
     * Fills an existing instance from a parcel and must read in exactly the order writeToParcel
     * writes. Otherwise each later field picks up the bytes meant for another field.
     */
    public void readFromParcel(Parcel source){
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
        // Any non-zero byte counts as true, matching the 1 or 0 written for selected.
        selected = source.readByte() != 0;
        mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        // Zero declares that none of the parceled fields is a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for every reader: the strings text through title, then the
        // ints type, id, imgId and imgId2, then imgIdKey, imgUrl and styleId, then selected, then
        // the nested bean.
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
        dest.writeParcelable(mTextBean,flags);
    }

    /**
     * Android looks up this static field by name to rebuild instances. It calls the Parcel
     * constructor for a single object and newArray for typed arrays.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        public TextBean createFromParcel(Parcel source) {
            return new TextBean(source);
        }

        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };

    /**
     * Does the same reads as readFromParcel but for a new object; subclasses call it through
     * super(in), so the base fields are consumed first.
     */
    protected TextBean(Parcel in) {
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
}
