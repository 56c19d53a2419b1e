/*
 * Static helpers that load drawables and color state lists from resource IDs through AndroidX, so
 * callers need only a Context.
 */
package app.ui.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * 图片资源帮助类
 */

@SuppressLint("RestrictedAPI")
public final class DrawableHelper {

    /**
     * Private constructor: the class holds only static methods.
     */
    private DrawableHelper() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // AppCompatDrawableManager is a library-restricted AppCompat class, hence the lint
        // suppression on the class; its shared instance resolves the resource, and the result may
        // be null.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        // ContextCompat resolves the list against the context's theme where the platform supports
        // it.
        return ContextCompat.getColorStateList(context, resId);
    }
}
