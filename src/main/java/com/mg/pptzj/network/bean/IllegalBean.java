/*
 * Holds a check outcome: a result string, a vendor string, a pass flag and the list of flagged
 * texts. All four fields are private and reached only through their accessors.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class IllegalBean{

    private String result;
    private String vendor;
    /**
     * Defaults to false, so an object whose flag was never set reads as not passed.
     */
    private boolean pass;
    /**
     * Null until set; callers must null-check before iterating.
     */
    private List<String> illegalTexts;

    public String getResult() {
        return result;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isPass() {
        return pass;
    }

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }
}
