/*
 * Serializable background music entry with id, URL, md5, size, score and name strings.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;

public class BgMusicItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String url;
    public String md5;
    public String size;
    public String score;
    public String name;

}
