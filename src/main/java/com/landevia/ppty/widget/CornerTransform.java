package com.landevia.ppty.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.landevia.baseutils.glide.GlideLoader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a picture to fill its target and rounds its corners.
 */
public class CornerTransform extends BitmapTransformation implements GlideLoader.RadiusSetter {
    private static final String ID = "com.landevia.ppty.widget.CornerTransform";
    private static final int DEFAULT_RADIUS_DP = 10;

    private final float density;
    private int radiusPx;

    public CornerTransform(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        radiusPx = Math.round(DEFAULT_RADIUS_DP * density);
    }

    @Override
    public void setRadiusDp(int radiusDp) {
        radiusPx = Math.round(radiusDp * density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
