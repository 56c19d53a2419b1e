/*
 * Describes an image group with an id, title and display order, plus a list of ListDTO image
 * entries. Each entry holds an image URL, prompt, resolution, style, type, order and user name.
 * Only ListDTO is Parcelable, so single entries can be put into a Parcel, while AiDrawInfo itself
 * cannot be. Entries are written by writeToParcel and rebuilt either by the CREATOR, through the
 * protected constructor, or by readFromParcel into an existing object. All three use the same
 * field order.
 */
package com.mg.pptzj.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Not Parcelable itself. Only its nested entries can go through a Parcel.
 */
public class AiDrawInfo {
    private int id;
    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList.
     */
    private ArrayList<ListDTO> list;
    private int orderNum;
    private String title;

    public static class ListDTO implements Parcelable {
        /**
         * Android requires this static CREATOR field to rebuild ListDTO objects from a Parcel.
         * createFromParcel delegates to the protected constructor.
         */
        public static final Parcelable.Creator<ListDTO> CREATOR = new Parcelable.Creator<ListDTO>() {
            public ListDTO createFromParcel(Parcel parcel) {
                return new ListDTO(parcel);
            }

            // Only allocates an array of the requested size. Every slot starts as null.
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };
        private String imgUrl;
        private int orderNum;
        private String prompt;
        private String resolution;
        private String style;
        private int id;
        private int type;
        private String userName;

        /**
         * Creates an empty entry with null strings and zero ints, to be filled through the
         * setters.
         */
        public ListDTO() {
        }

        public int getId() {
            return this.id;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public int getOrderNum() {
            return this.orderNum;
        }

        public String getPrompt() {
            return this.prompt;
        }

        public String getResolution() {
            return this.resolution;
        }

        public String getStyle() {
            return this.style;
        }

        public int getType() {
            return this.type;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing object in the same order as writeToParcel: imgUrl, orderNum, style,
         * id, userName, type, prompt, resolution. Reading in any other order would put values into
         * the wrong fields.
         */
        public void readFromParcel(Parcel parcel) {
            this.imgUrl = parcel.readString();
            this.orderNum = parcel.readInt();
            this.style = parcel.readString();
            this.id = parcel.readInt();
            this.userName = parcel.readString();
            this.type = parcel.readInt();
            this.prompt = parcel.readString();
            this.resolution = parcel.readString();
        }

        /**
         * The write order sets the order that both readers must follow. Adding a field means
         * adding it in the same position in all three methods.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.imgUrl);
            parcel.writeInt(this.orderNum);
            parcel.writeString(this.style);
            parcel.writeInt(this.id);
            parcel.writeString(this.userName);
            parcel.writeInt(this.type);
            parcel.writeString(this.prompt);
            parcel.writeString(this.resolution);
        }

        /**
         * Repeats readFromParcel's read sequence to build a new entry. The CREATOR uses it, so
         * both must change together.
         */
        protected ListDTO(Parcel parcel) {
            this.imgUrl = parcel.readString();
            this.orderNum = parcel.readInt();
            this.style = parcel.readString();
            this.id = parcel.readInt();
            this.userName = parcel.readString();
            this.type = parcel.readInt();
            this.prompt = parcel.readString();
            this.resolution = parcel.readString();
        }
    }

    public int getId() {
        return this.id;
    }

    public ArrayList<ListDTO> getList() {
        return this.list;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(ArrayList<ListDTO> list) {
        this.list = list;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
