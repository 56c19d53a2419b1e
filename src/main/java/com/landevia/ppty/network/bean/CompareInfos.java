/*
 * Pairs a word with a float score; both public and unchecked.
 */
package com.landevia.ppty.network.bean;

public class CompareInfos {


    public String word;
    public float score;
}
