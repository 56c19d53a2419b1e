// Stand-in for the Xiaomi "Duck" image loader (obfuscated, not served by any registry here): loads an
// image URL on a worker thread, applies the transformation and shows it, with placeholder and error
// drawables. a(ctx) starts, a(url) picks the image, a(d)/b(d) set placeholder/error, a(t) the
// transformation, a() and c() fit and centre-crop, a(view) loads.
package com.xiaomi.duck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Duck {
    public interface Transformation {
        Bitmap transform(Bitmap source);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Duck() {
    }

    public static Request a(Context context) {
        return new Request();
    }

    public static final class Request {
        private String url;
        private Drawable placeholder;
        private Drawable error;
        private Transformation transformation;
        private boolean centerCrop;

        public Request a(String url) {
            this.url = url;
            return this;
        }

        public Request a(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Request b(Drawable error) {
            this.error = error;
            return this;
        }

        public Request a(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Request a() {
            return this;
        }

        public Request c() {
            centerCrop = true;
            return this;
        }

        public void a(final ImageView view) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
            EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = conn.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            conn.disconnect();
                        }
                        if (bitmap != null && transformation != null) {
                            bitmap = transformation.transform(bitmap);
                        }
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    final Bitmap result = bitmap;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                view.setImageBitmap(result);
                            } else if (error != null) {
                                view.setImageDrawable(error);
                            }
                        }
                    });
                }
            });
        }
    }
}
