// Stand-in for the Umeng share SDK's share builder (not served by any registry here): a share answers as cancelled unless a test/run set a result.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private static Boolean shareResult;
    private static final List<ShareAction> shared = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private String text;
    private File file;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Sets how later shares end: true = success, false = error, null = cancelled. */
    public static synchronized void setShareResult(Boolean result) {
        shareResult = result;
    }

    public static synchronized List<ShareAction> getSharedActions() {
        return new ArrayList<>(shared);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withFile(File file) {
        this.file = file;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMImage getMedia() {
        return image;
    }

    public String getText() {
        return text;
    }

    public File getFile() {
        return file;
    }

    public void share() {
        final Boolean result;
        synchronized (ShareAction.class) {
            result = shareResult;
            if (Boolean.TRUE.equals(result)) {
                shared.add(this);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart(platform);
                if (result == null) {
                    callback.onCancel(platform);
                } else if (result) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new IllegalStateException("share failed"));
                }
            }
        });
    }
}
