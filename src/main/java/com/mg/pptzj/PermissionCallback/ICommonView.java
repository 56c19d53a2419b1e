package com.mg.pptzj.PermissionCallback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Toasts, handler messages and soft-keyboard handling shared by the screens; every default goes
 * through ToastUtils or KeyboardUtils.
 */
public interface ICommonView {

    default void showToast(CharSequence msg) {
        ToastUtils.showToast(this, msg);
    }

    default void showToastResId(int resId) {
        ToastUtils.showToastResId(this, resId);
    }

    default void showToastLong(CharSequence msg) {
        ToastUtils.showToastLong(this, msg);
    }

    default void sendMessage(Object what) {
        ToastUtils.sendMessage(this, what);
    }

    default void sendMessageDelayed(Object what, long delayMillis) {
        ToastUtils.sendMessageDelayed(this, what, delayMillis);
    }

    default void attachView(View view) {
        KeyboardUtils.attachView(this, view);
    }

    default void detachView(View view) {
        KeyboardUtils.detachView(this, view);
    }

    default void registerActivity(Activity activity) {
        KeyboardUtils.registerActivity(this, activity);
    }

    default void hideSoftInput(View view) {
        KeyboardUtils.hideSoftInput(this, view);
    }

    default boolean isTouchOutside(View v, MotionEvent ev) {
        return KeyboardUtils.isTouchOutside(this, v, ev);
    }
}
