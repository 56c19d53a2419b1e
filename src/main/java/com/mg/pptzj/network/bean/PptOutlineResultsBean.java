/*
 * Pairs the root outline node in results with an outLineId; this id and the root node's own
 * outLineId are stored separately and not kept in step.
 */
package com.mg.pptzj.network.bean;

/**
 * @功能描述: PPT大纲
 */
public class PptOutlineResultsBean {
    private PptOutlineItemBean results;
    private String outLineId;

    public String getOutLineId() {
        return outLineId;
    }

    public PptOutlineItemBean getResults() {
        return results;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public void setResults(PptOutlineItemBean results) {
        this.results = results;
    }

}
