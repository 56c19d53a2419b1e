/*
 * Turns error messages posted to its looper into toasts, reading only what and ignoring arg1 and
 * obj. Kind 1001 shows the no-network message with code 1001; every other kind shows the generic
 * error toast with code 1000.
 */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;

final class ErrorHandler extends Handler {
    final MiCommplatform platform;

    ErrorHandler(MiCommplatform miCommplatform, Looper looper) {
        super(looper);
        this.platform = miCommplatform;
    }

    @Override
    public final void dispatchMessage(Message message) {
        int i = message.what;
        switch (i) {
            case 1001:
                Log.i("MiAppJointSDK", "NETWORK ERROR");
                ToastUtil.showErrorToast(1001, "没有网络错误，请检查网络设置");
                return;
            default:
                Log.i("MiAppJointSDK", "UNKNOWN ERROR");
                ToastUtil.showErrorToast(1000, "未知错误,请重试");
                return;
        }
    }
}
