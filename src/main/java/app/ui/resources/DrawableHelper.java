package app.ui.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.u5222u7354u7812u4f67u9c11u5a6bu9bf5_2;
import androidx.annotation.u6de8u6064u7b01u61fdu929du80a3u6e9a_2;
import androidx.annotation.u71dcu74cdu6461u9d07u851bu9e6fu6e05u5f33u578eu8819u7331_2;
import androidx.annotation.u8c8bu636au5816u869cu9c4fu848a_2;
import androidx.appcompat.widget.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659_2;
import androidx.core.content.ContextCompat;

/**
 * 图片资源帮助类
 */

@SuppressLint("RestrictedAPI")
public final class DrawableHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DrawableHelper() {
    }

    @u6de8u6064u7b01u61fdu929du80a3u6e9a_2
    public static Drawable getDrawable(@u8c8bu636au5816u869cu9c4fu848a_2 Context context, @u71dcu74cdu6461u9d07u851bu9e6fu6e05u5f33u578eu8819u7331_2 int resId) {
        // Goes through the shared appcompat manager instead of ContextCompat, so vector and tinted
        // drawables resolve the same way as in appcompat widgets.
        return u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659_2.耴鱕().塱悀郩勵壈暠桕刴沵丞(context, resId);
    }

    public static ColorStateList getColorStateList(@u8c8bu636au5816u869cu9c4fu848a_2 Context context, @u5222u7354u7812u4f67u9c11u5a6bu9bf5_2 int resId) {
        // The resource id must name a color or color selector resource; the result follows the
        // context's theme.
        return ContextCompat.getColorStateList(context, resId);
    }
}
