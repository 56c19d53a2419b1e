package com.mg.pptzj.api;

import android.content.Context;

import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import callbacks.ResponseCallback;

/**
 * Resolves a short-video share link to the address of its media (command 1109); the reply is a
 * VideoParseInfo.
 */
public class LinkParser {
    private final Context context;

    public LinkParser(Context context) {
        this.context = context;
    }

    public void parse(String link, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url", link);
        CommandApi.request(context, "1109", GsonUtils.beanToJson(params), callback);
    }
}
