// Stand-in for the Xiaomi HyDJ single-game pay SDK (not served by any registry here): keeps the token text in a file under the app's files folder.
package com.xiaomi.hy.dj.model;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private static final String FILE_NAME = "hydj_token";

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean save2File(Context context, String token) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(token.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void deleteToken(Context context) {
        new File(context.getFilesDir(), FILE_NAME).delete();
    }
}
