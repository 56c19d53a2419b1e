/*
 * Describes an article category with a name, id, content text, selected and unselected icon URLs,
 * and a list of strings. It implements Parcelable so it can be placed in a Parcel. writeToParcel,
 * readFromParcel and the protected constructor all handle the fields in the same order: name, id,
 * content, unSelectIcon, selectIcon, list. The CREATOR rebuilds instances through that
 * constructor.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The field order in writeToParcel is the contract. Both readers must follow it exactly, or values
 * land in the wrong fields.
 */
public class ArticleTypeBean implements Parcelable {
    /**
     * Required by Parcelable. newArray only allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<ArticleTypeBean> CREATOR = new Parcelable.Creator<ArticleTypeBean>() {
        public ArticleTypeBean createFromParcel(Parcel parcel) {
            return new ArticleTypeBean(parcel);
        }

        public ArticleTypeBean[] newArray(int size) {
            return new ArticleTypeBean[size];
        }
    };
    private String content;
    private List<String> list;
    private String name;
    private int id;
    private String selectIcon;
    private String unSelectIcon;

    public ArticleTypeBean() {
    }

    public int getId() {
        return this.id;
    }

    public List<String> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in write order. It is kept identical to the protected
     * constructor.
     */
    public void readFromParcel(Parcel parcel) {
        this.name = parcel.readString();
        this.id = parcel.readInt();
        this.content = parcel.readString();
        this.unSelectIcon = parcel.readString();
        this.selectIcon = parcel.readString();
        // createStringArrayList pairs with writeStringList. If writeStringList was given a null
        // list, this returns null rather than an empty list.
        this.list = parcel.createStringArrayList();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.id);
        parcel.writeString(this.content);
        parcel.writeString(this.unSelectIcon);
        parcel.writeString(this.selectIcon);
        // The list is written last, so a new field added after it must also be read after
        // createStringArrayList.
        parcel.writeStringList(this.list);
    }

    protected ArticleTypeBean(Parcel parcel) {
        this.name = parcel.readString();
        this.id = parcel.readInt();
        this.content = parcel.readString();
        this.unSelectIcon = parcel.readString();
        this.selectIcon = parcel.readString();
        this.list = parcel.createStringArrayList();
    }

    public String getContent() {
        return this.content;
    }

    public String getSelectIcon() {
        return this.selectIcon;
    }

    public String getUnSelectIcon() {
        return this.unSelectIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public void setUnSelectIcon(String unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }
}
