/*
 * Plain holder for an audio item's type, names, title, URL and duration.
 */
package com.mg.pptzj.network.bean;

public class AudioInfo {
    public int type;
    public String bgmname;
    public String anchorname;
    public String title;
    public String bgmurl;
    public int duration;
}
