/*
 * Serializable holder of account usage values, every one a public String, including counts,
 * limits, end times and day counts. Six fields use Gson @SerializedName so lower-case keys such as
 * ainum map onto camel-case names like aiWriteNum, while the rest bind by their own names.
 * textlength nests a list of further ConsumeInfo objects.
 */
package com.landevia.ppty.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {



    public String status;
    public String time;
    public String descinfo;
    public String userid;
    public List<ConsumeInfo> textlength;

    public String coins;

    public String freetextnum;
    public String freetextsize;
    public String viptextnum;
    public String isshowtext;
    public String isinsvip;

    public String viptextnumMonth;
    public String viptextsize;
    public String sviptextnumMonth;
    public String sviplimit;
    public String viplimit;
    public String deladsnew;

    public String coinsupdateindex;

    public String svipendtime;
    public String upsvipmonths;
    public String svipDays;

    public String vipStatus;
    public String vipendtime;
    public String vipDays;

    @SerializedName(value = "originalnum")
    public String originalNum;

    @SerializedName(value = "originallimit")
    public String originalLimit;

    /**
     * ainum feeds aiWriteNum and ailimit feeds aiWriteLimit; the Java names may change freely, but
     * the annotation values must keep matching the incoming keys.
     */
    @SerializedName(value = "ainum")
    public String aiWriteNum;

    @SerializedName(value = "ailimit")
    public String aiWriteLimit;

    @SerializedName(value = "seniornum")
    public String seniorNum;

    @SerializedName(value = "seniorlimit")
    public String seniorLimit;
}
