/*
 * Serializable general response holder that nests itself through data and choices, and also
 * carries CompareInfos results and ChargeInfo products.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    public String status;

    public String message;
    public int code;

    public String content;
    public String text;
    public String role;

    public String summary;
    public Data data;

    public List<CompareInfos> results;

    public String error_code;
    public List<Data> choices;
    public List<ChargeInfo> product;

}
