// Stand-in for the hjq Toast library (not served by any registry here): shows system toasts on the main thread and keeps the last text.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Application application;
    private static boolean debugMode;
    private static CharSequence lastText;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void show(int id) {
        if (application == null) {
            return;
        }
        show(application.getResources().getText(id));
    }

    public static void show(final CharSequence text) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        lastText = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static CharSequence getLastText() {
        return lastText;
    }
}
