package com.xiaomi.gamecenter.appjoint;

import android.content.Context;

import java.io.File;

/**
 * Loads the optional "migame.cfg" config file (an EncryptedCache file); a missing file changes
 * nothing.
 */
public final class SdkConfig {
    private SdkConfig() {
    }

    public static void load(Context context, File file) throws Exception {
        if (file.exists()) {
            EncryptedCache.init(context, file);
        }
    }
}
