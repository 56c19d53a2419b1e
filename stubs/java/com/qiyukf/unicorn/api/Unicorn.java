// Stand-in for the Qiyu Unicorn customer-service SDK entry (not served by any registry here): keeps the setup and an in-memory conversation shown by ServiceMessageActivity.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static Context appContext;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static final List<String> messages = new ArrayList<>();

    public static synchronized boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = key;
        options = ysfOptions != null ? ysfOptions : new YSFOptions();
        imageLoader = loader;
        return true;
    }

    public static synchronized boolean isInit() {
        return appKey != null;
    }

    public static synchronized YSFOptions getOptions() {
        return options;
    }

    public static synchronized UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isInit() || context == null) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE_URL, source.sourceUrl);
            intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE_TITLE, source.sourceTitle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static synchronized void sendMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            messages.add(text);
        }
    }

    public static synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    public static synchronized void logout() {
        messages.clear();
    }
}
