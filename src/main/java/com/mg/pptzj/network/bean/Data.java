/*
 * Holds a general response shape whose data and choices fields nest the same type, alongside a
 * code, text fields and typed lists.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    public Data data;
    public int code;
    public String message;
    public String role;
    public String content;
    public List<Data> choices;
    /**
     * Java serialization of a Data with a non-empty product list succeeds only if ChargeInfo is
     * serializable.
     */
    public List<ChargeInfo> product;
    public String text;
    public String status;
    public List<CompareInfos> results;
    public String summary;
    public String error_code;
}
