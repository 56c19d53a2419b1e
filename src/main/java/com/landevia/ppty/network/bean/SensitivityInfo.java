/*
 * Holds a check result whose three lists reuse this same type, so each nesting level fills only
 * the fields it needs.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class SensitivityInfo {
    public int conclusionType;
    public String error_msg;
    public int error_code;
    public List<SensitivityInfo> data;
    public List<SensitivityInfo> hits;
    public List<SensitivityInfo> wordHitPositions;
    public String keyword;
}
