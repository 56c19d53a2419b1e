/*
 * Shows short toast messages through one shared static Toast. The first call creates it from the
 * given context; later calls reuse that same Toast, setting new text and short duration, and show
 * it again.
 */
package com.landevia.baseutils.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    static Toast toast;
    public static void showToast(Context context,String message){
        if (toast==null){
            toast=Toast.makeText(context,message,Toast.LENGTH_SHORT);
        }else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showToastResId(Context context,int resId){
        // Only this resource-id variant returns early on a null context.
        if (context==null){
            return;
        }
        if (toast==null){
            toast=Toast.makeText(context,resId,Toast.LENGTH_SHORT);
        }else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
