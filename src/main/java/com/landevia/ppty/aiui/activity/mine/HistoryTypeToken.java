/*
 * Subclassing TypeToken keeps the generic type BaseNetBean<Bills.HistoryBean> at runtime, so Gson
 * can build the nested history data.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landevia.ppty.network.bean.BaseNetBean;
import com.landevia.ppty.network.bean.Bills;

class HistoryTypeToken extends TypeToken<BaseNetBean<Bills.HistoryBean>> {
      final HistoryCallback callback;

     HistoryTypeToken(HistoryCallback callback) {
        this.callback = callback;
    }
}
