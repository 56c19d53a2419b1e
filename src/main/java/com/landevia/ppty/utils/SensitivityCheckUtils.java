/*
 * Sends a piece of text to a remote endpoint for a content check and passes the outcome back
 * through a ResultCallback. The request body is a one-entry JSON map built with GsonUtils. Each of
 * the four callback variants from RemoteApi is forwarded unchanged to the caller's callback.
 */
package com.landevia.ppty.utils;

import android.content.Context;

import com.landevia.ppty.network.RemoteApi;

import java.util.HashMap;
import java.util.List;

import callbacks.ResultCallback;
import callbacks.SensitivityCheckListener;

public class SensitivityCheckUtils {
    public static SensitivityCheckListener listener;


    /**
     * A null listener drops every outcome, since each forwarder checks for null before calling it.
     */
    public static void sensitivityCheck(Context context, String string, ResultCallback listener) {
        HashMap map = new HashMap();
        map.put("content", string);
        // The parameter shadows the static field; results go to the caller's listener
        RemoteApi.post(context, "1011", GsonUtils.beanToJson(map), 0, new ResultCallback() {
            @Override
            public void onFailed(String str) {
                if (listener != null) {
                    listener.onFailed(str);
                }
            }

            @Override
            public void onSuccess(String str) {
                if (listener != null) {
                    listener.onSuccess( str);
                }
            }

            @Override
            public void onFailed(String code, String str) {
                if (listener != null) {
                    listener.onFailed( code,str);
                }
            }

            @Override
            public void onFailed(String code, List<String> potentialModifiedContent) {
                if (listener != null) {
                    listener.onFailed( code,potentialModifiedContent);
                }
            }
        });
    }
}
