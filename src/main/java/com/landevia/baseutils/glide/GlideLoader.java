package com.landevia.baseutils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;


/**
 * Loads a picture into an ImageView with a placeholder, an error picture and a transformation.
 */
public class GlideLoader {
    private final Context context;
    private RequestOptions options = new RequestOptions();
    private Object model;

    private GlideLoader(Context context) {
        this.context = context;
    }

    public static GlideLoader with(Context context) {
        return new GlideLoader(context);
    }

    /**
     * @param type   "round" gives rounded corners of the given radius (dp) when the transformation
     *               takes a radius
     * @param radius corner radius in dp
     */
    public GlideLoader transform(int placeholder, int error, String type, int radius, Transformation<Bitmap> transformation) {
        if ("round".equals(type) && transformation instanceof RadiusSetter) {
            ((RadiusSetter) transformation).setRadiusDp(radius);
        }
        options = options.placeholder(placeholder).error(error);
        if (transformation != null) {
            options = options.transform(transformation);
        }
        return this;
    }

    public GlideLoader load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView imageView) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * A transformation whose corner radius can be set.
     */
    public interface RadiusSetter {
        void setRadiusDp(int radiusDp);
    }
}
