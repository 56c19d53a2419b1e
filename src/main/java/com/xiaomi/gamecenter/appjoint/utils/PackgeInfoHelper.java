package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers which kind of account is logged in for each app id, and the app entry of the last
 * login.
 */
public final class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();
    private static final ConcurrentHashMap<String, AccountType> accountTypes = new ConcurrentHashMap<>();
    private static Context context;
    private MiAppEntry appEntry;

    private PackgeInfoHelper() {
    }

    public static void init() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public static AccountType getAccountType(String appId) {
        return appId == null ? null : accountTypes.get(appId);
    }

    public final void setAccountType(String appId, AccountType accountType) {
        if (appId == null) {
            return;
        }
        if (accountType == null) {
            accountTypes.remove(appId);
        } else {
            accountTypes.put(appId, accountType);
        }
    }

    public final void setAppEntry(MiAppEntry appEntry) {
        this.appEntry = appEntry;
    }

    public final MiAppEntry getAppEntry() {
        return appEntry;
    }
}
