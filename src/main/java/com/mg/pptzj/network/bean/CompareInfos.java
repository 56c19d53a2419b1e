/*
 * Pairs a word with a float score; unset fields default to null and 0.0f.
 */
package com.mg.pptzj.network.bean;

public class CompareInfos {
    public String word;
    public float score;
}
