/*
 * Builds the fixed set of properties that EventTracker's constructor hands to OneTrack as common
 * properties, so every event carries the app label, app id, channel, SDK version and a session id.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.HashMap;
import java.util.UUID;

final class CommonPropertiesMap extends HashMap<String, Object> {
    final EventTracker outer;
    final String itemName;
    final MiAppInfo appInfo;
    final Context context;

    CommonPropertiesMap(EventTracker outer, String itemName, MiAppInfo appInfo, Context context) {
        this.outer = outer;
        this.itemName = itemName;
        this.appInfo = appInfo;
        this.context = context;
        put("item_name", itemName);
        put("dev_app_id", appInfo.getAppId());
        put("apk_channel", MiCommplatform.getChannel(context));
        put("yyly_sdk_ver", MiCommplatform.getSdkVersion());
        // A new random UUID is made for each map, and EventTracker builds this map once per
        // instance, so the session id stays the same for that tracker.
        put("client_session_id", UUID.randomUUID().toString());
    }
}
