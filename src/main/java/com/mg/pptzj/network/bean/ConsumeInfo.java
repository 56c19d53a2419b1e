/*
 * Holds account usage and membership figures, all as public String fields so numbers and flags
 * stay text. It is Serializable, and six fields carry Gson SerializedName annotations mapping
 * lower-case JSON keys onto camel-case Java names.
 */
package com.mg.pptzj.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {
    public String userid;
    public String coins;
    public String isinsvip;
    public String sviplimit;
    public String sviptextnumMonth;
    /**
     * Nested list of the same type; for Java serialization each element must itself be
     * serializable, which holds because the element type is this class.
     */
    public List<ConsumeInfo> textlength;
    public String deladsnew;
    public String freetextnum;
    public String freetextsize;
    public String isshowtext;
    public String coinsupdateindex;
    public String svipDays;
    public String viptextnum;
    public String viptextsize;
    public String viptextnumMonth;
    public String vipStatus;
    public String vipDays;
    public String status;
    public String descinfo;
    /**
     * Gson reads key "originalnum" into this field; renaming the Java field is harmless, but
     * editing the annotation value changes which key is read.
     */
    @SerializedName("originalnum")
    public String originalNum;
    @SerializedName("originallimit")
    public String originalLimit;
    @SerializedName("ainum")
    public String aiWriteNum;
    @SerializedName("ailimit")
    public String aiWriteLimit;
    @SerializedName("seniornum")
    public String seniorNum;
    @SerializedName("seniorlimit")
    public String seniorLimit;
    public String vipendtime;
    public String svipendtime;
    public String viplimit;
    public String upsvipmonths;
    public String time;
}
