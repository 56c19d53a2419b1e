package com.mg.pptzj.PermissionCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * The ICommonView defaults: toasts on the host's context, messages on the host's handler.
 */
public class ToastUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(ICommonView host, CharSequence msg) {
        show(host, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastResId(ICommonView host, int resId) {
        Context context = contextOf(host);
        if (context != null) {
            show(host, context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToastLong(ICommonView host, CharSequence msg) {
        show(host, msg, Toast.LENGTH_LONG);
    }

    public static void sendMessage(ICommonView host, Object what) {
        sendMessageDelayed(host, what, 0);
    }

    public static void sendMessageDelayed(ICommonView host, Object what, long delayMillis) {
        Handler handler = host instanceof IHandlerHost ? ((IHandlerHost) host).getHandler() : MAIN_HANDLER;
        handler.sendMessageDelayed(Message.obtain(handler, 0, what), Math.max(0, delayMillis));
    }

    private static void show(ICommonView host, CharSequence msg, int duration) {
        Context context = contextOf(host);
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }

    private static Context contextOf(ICommonView host) {
        if (host instanceof Context) {
            return (Context) host;
        }
        if (host instanceof View) {
            return ((View) host).getContext();
        }
        return null;
    }
}
