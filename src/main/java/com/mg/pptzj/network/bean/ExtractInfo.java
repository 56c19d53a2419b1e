/*
 * Holds four public fields with capitalised names; Data and Response nest the same type.
 */
package com.mg.pptzj.network.bean;

public class ExtractInfo {
    public String AudioDuration;
    public ExtractInfo Data;
    public ExtractInfo Response;
    public String Result;
}
