/*
 * Models one node of an outline tree: each item has a level, text, title and id, and its children
 * list holds nested items of the same type. A whole outline is walked by recursing through
 * getChildren. No constructor sets the fields, so they stay null or zero until the setters fill
 * them.
 */
package com.landevia.ppty.network.bean;

import java.util.HashMap;
import java.util.List;

public class PptOutlineItemBean {
    private int level;
    private String text;
    private String title;
    private String outLineId;
    /**
     * Maps each key to a further string-to-string map, which gives two levels of lookup. The
     * getter returns the same map object, so changes a caller makes show up in this item.
     */
    private HashMap<String,HashMap<String, String>> titleBulletsListMap;
    /**
     * Null until it is set, so code that walks the tree must treat both null and empty as a leaf.
     */
    private List<PptOutlineItemBean> children;

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, HashMap<String, String>>  getTitleBulletsListMap() {
        return titleBulletsListMap;
    }


    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }

    public void setText(String text) {
        this.text = text;
    }
}
