package com.xiaomi.gamecenter.appjoint;

import android.content.Context;

import java.io.File;

/**
 * Loads the optional "xiaomi.cfg" config file (an EncryptedCache file); a missing file changes
 * nothing.
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    public static void loadConfig(Context context, File file) throws Exception {
        if (file.exists()) {
            EncryptedCache.init(context, file);
        }
    }
}
