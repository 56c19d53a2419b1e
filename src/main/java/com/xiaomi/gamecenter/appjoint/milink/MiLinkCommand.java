package com.xiaomi.gamecenter.appjoint.milink;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Request paths the app registered to go through MiLink; a comma-separated list may be given.
 */
public final class MiLinkCommand {
    private static final Set<String> urls = Collections.synchronizedSet(new LinkedHashSet<String>());

    private MiLinkCommand() {
    }

    public static void registerUrls(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        for (String p : path.split(",")) {
            if (!TextUtils.isEmpty(p.trim())) {
                urls.add(p.trim());
            }
        }
    }

    public static boolean isRegistered(String path) {
        return urls.contains(path);
    }
}
