/*
 * Receives the reply to a bills-history request for its BillsActivity and hides that screen's
 * loading indicator on either outcome. On success it parses the JSON into
 * BaseNetBean<Bills.HistoryBean> using HistoryTypeToken and passes the data to showInvoiceDialog.
 * Any parse or display exception is only logged, so no dialog appears.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.google.gson.Gson;
import com.landevia.ppty.network.bean.BaseNetBean;
import com.landevia.ppty.network.bean.Bills;
import com.landevia.ppty.utils.GsonUtils;

import callbacks.ResultCallback;

class HistoryCallback implements ResultCallback {

     final BillsActivity billsActivity;

     HistoryCallback(BillsActivity billsActivity) {
        this.billsActivity = billsActivity;
    }

    @Override
    public void onFailed(String info) {
        billsActivity.dismissLoading();
    }

    @Override
    public void onSuccess(String data) {
        try {
            billsActivity.dismissLoading();
            Gson gson = GsonUtils.buildGson();
            BaseNetBean<Bills.HistoryBean> baseDataBean = gson.fromJson(data, new HistoryTypeToken(this).getType());
            billsActivity.showInvoiceDialog(billsActivity, baseDataBean.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
