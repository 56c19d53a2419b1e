/*
 * Models one node of an outline tree: a title, text, an integer level and an id, a map of maps,
 * and a list of child nodes of the same type. A whole outline is reached from its root by walking
 * children recursively. Nothing here keeps level consistent with tree depth or links a child back
 * to its parent.
 */
package com.mg.pptzj.network.bean;

import java.util.HashMap;
import java.util.List;

/**
 * @功能描述: PPT大纲
 */
public class PptOutlineItemBean {
    private String title;
    private String text;
    private int level;
    /**
     * Keyed twice: each value of the outer map is itself a string-to-string map.
     */
    private HashMap<String, HashMap<String, String>> titleBulletsListMap;
    private List<PptOutlineItemBean> children;
    private String outLineId;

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

    public HashMap<String, HashMap<String, String>> getTitleBulletsListMap() {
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

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }

    @Override
    public String toString() {
        // Appending children calls toString on each child, so printing one node prints its entire
        // subtree.
        return "PptOutlineItemBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", level=" + level +
                ", titleBulletsListMap=" + titleBulletsListMap +
                ", children=" + children +
                ", outLineId='" + outLineId + '\'' +
                '}';
    }
}
