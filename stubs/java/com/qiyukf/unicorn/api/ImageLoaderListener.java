// Stand-in for the Qiyu Unicorn customer-service SDK's image load callback (not served by any registry here).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
