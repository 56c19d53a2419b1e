/*
 * Holds a check outcome: a result string, a pass flag, a vendor name and the list of flagged
 * texts, all behind plain accessors.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class IllegalBean {

    private String result;
    /**
     * Primitive boolean, so it reads false when never set, the same as an explicit false.
     */
    private boolean pass;
    private String vendor;

    /**
     * Null until setIllegalTexts runs; callers must check before iterating.
     */
    private List<String> illegalTexts;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
