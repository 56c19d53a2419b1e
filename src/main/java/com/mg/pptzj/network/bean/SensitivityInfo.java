/*
 * One recursive shape serves both the outer response and its nested data, hits and
 * wordHitPositions entries.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class SensitivityInfo {

    public List<SensitivityInfo> data;
    public String keyword;
    public List<SensitivityInfo> hits;
    public int conclusionType;
    public List<SensitivityInfo> wordHitPositions;
    public int error_code;
    public String error_msg;

}
