/*
 * Pairs an int total with a list of template items; total is stored separately and is not derived
 * from the list size.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class ListPptTemplateResultsBean {
    private int total;
    private List<ListPptTemplateItemBean> list;

    public List<ListPptTemplateItemBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListPptTemplateItemBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
