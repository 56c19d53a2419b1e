/*
 * Deletes the files directly inside an "umeng_cache" folder under the app's external files
 * directory. clearCache logs any exception instead of throwing it, and init does nothing.
 */
package com.umeng.socialize.cache;

import android.content.Context;

import com.umeng.socialize.utils.SLog;

import java.io.File;

/**
 * 缓存清理
 */

public class CacheCleaner {

    public static void init(){
    }

    private static void deleteCacheFiles(Context ctx) {

        File f = new File(ctx.getExternalFilesDir(null), "umeng_cache");
        File[] files = f.listFiles();
        // listFiles gives null when the folder is missing, so a missing folder and an empty one
        // both end here.
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            file.delete();
        }
    }

    public static void clearCache(Context ctx) {
        try {
            deleteCacheFiles(ctx);
        } catch (Exception e) {
            SLog.error(e);
        }

    }
}
