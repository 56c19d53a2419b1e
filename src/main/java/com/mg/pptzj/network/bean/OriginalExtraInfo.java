/*
 * Describes one selectable supplementary option: a text, an image resource id, an integer change
 * type and a selection flag. Both constructors set the text, image and type, but only the
 * four-argument one sets the flag. The three-argument one leaves the flag false, and setSelect
 * toggles it afterwards.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.R;

public class OriginalExtraInfo {

    /**
     * 补充文案
     */
    private String extraText = "";

    /**
     * 补充资源图
     */
    private int imageResId = R.mipmap.ic_original_extra_1;

    /**
     * 替换类型
     */
    private int changeType = 2;

    /**
     * This false default applies to objects built with the three-argument constructor.
     */
    private boolean isSelect = false;

    public OriginalExtraInfo(String extraText, int imageResId, int changeType) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
    }

    public OriginalExtraInfo(String extraText, int imageResId, int changeType, boolean isSelect) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
        this.isSelect = isSelect;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getExtraText() {
        return extraText;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
