/*
 * Describes an example entry with display fields, two int indexes and a nested list of further
 * examples of the same type.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;
import java.util.List;

public class ExampleBean implements Serializable{
    public String mark;
    public int type;
    public String theme;
    public String degree;
    public String size;
    public String target;
    public String title;
    public String subtitle;
    public int infoIndex;
    public int promptIndex;
    public String content;
    public List<ExampleBean> examples;
}
