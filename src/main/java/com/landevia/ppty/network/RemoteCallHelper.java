package com.landevia.ppty.network;

import android.content.Context;

/**
 * 可用的优惠券（命令 1163），结果为 CouponInfos
 */
public class RemoteCallHelper {
    Context context;

    public RemoteCallHelper(Context c) {
        this.context = c;
    }

    public void sendRequest(callbacks.ResponseCallback callback) {
        CommandApi.request(context, "1163", "", callback);
    }
}
