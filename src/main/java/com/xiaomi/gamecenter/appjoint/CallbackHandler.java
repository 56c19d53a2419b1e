/*
 * Routes results posted to the platform's callback looper to the game's listeners, reading the
 * kind from what, a result code from arg1 and a text from obj. Kind 100 is an init result: it goes
 * to the init listener and is tracked as an activation event. Kind 300 is a payment result: it
 * clears the platform's touch flag and goes to the pay listener. Any other kind shows the generic
 * error toast.
 */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

final class CallbackHandler extends Handler {
    final MiCommplatform platform;

    CallbackHandler(MiCommplatform miCommplatform, Looper looper) {
        super(looper);
        this.platform = miCommplatform;
    }

    @Override
    public final void dispatchMessage(Message message) {
        int i = message.what;
        int i2 = message.arg1;
        // String.valueOf turns a message sent without obj into the four-letter text "null", never
        // a null reference, so listeners always get a non-null string.
        String valueOf = String.valueOf(message.obj);
        switch (i) {
            case 100:
                Log.i("MiAppJointSDK", "InitCallback. retCode:".concat(String.valueOf(i2)));
                if (this.platform.mOnInitProcessListener != null) {
                    this.platform.mOnInitProcessListener.finishInitProcess(i2, valueOf);
                }
                Map<String, Object> hashMap = new HashMap<>();
                // Only result code -2001 counts as success; InitCheckThread posts -2001 when
                // validation passes and -2000 for every failure.
                hashMap.put("is_active", -2001 == i2 ? "success" : "fail");
                EventTracker.getInstance().track("active", hashMap);
                return;
            case 300:
                Log.i("MiAppJointSDK", "PaymentCallback. retCode:".concat(String.valueOf(i2)));
                // The touch flag is reset before the listener check, so it is cleared even when no
                // pay listener is registered.
                MiCommplatform.getInstance().setTouch(false);
                if (this.platform.mOnPayProcessListener != null) {
                    this.platform.mOnPayProcessListener.finishPayProcess(i2, valueOf);
                    return;
                }
                return;
            default:
                Log.i("MiAppJointSDK", "ErrorCallback. retCode:".concat(String.valueOf(i2)));
                ToastUtil.showErrorToast(1000, "未知错误,请重试");
                return;
        }
    }
}
