package ContractHost;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public interface SuccessCallback {
    default void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
