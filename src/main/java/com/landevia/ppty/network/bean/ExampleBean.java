/*
 * Serializable example item of text fields plus a self-nesting examples list and three int indexes
 * that default to 0.
 */
package com.landevia.ppty.network.bean;

import java.io.Serializable;
import java.util.List;

public class ExampleBean implements Serializable {
    public String title;
    public String subtitle;
    public String theme;
    public String size;
    public String mark;
    public String degree;
    public String target;
    public String content;

    public List<ExampleBean> examples;

    public int type;
    public int promptIndex;
    public int infoIndex;
}
