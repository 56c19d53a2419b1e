// Stand-in for the Xiaomi HyDJ single-game pay SDK (not served by any registry here): the pay result.
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onSuccess(String result);

    void onError(int code, String message);
}
