/*
 * Delivers login results posted to its looper. For kind 200 it clears the touch flag and stores
 * the account from obj on the platform. It then calls the login listener with arg1 as the code and
 * records the finish through trackLoginFinish. Other kinds show the generic error toast.
 */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;

final class LoginHandler extends Handler {
    final MiCommplatform platform;

    LoginHandler(MiCommplatform miCommplatform, Looper looper) {
        super(looper);
        this.platform = miCommplatform;
    }

    @Override
    public final void dispatchMessage(Message message) {
        MiAccountInfo miAccountInfo;
        int i = message.what;
        int i2 = message.arg1;
        Object obj = message.obj;
        // The instanceof test also maps a null obj to a null account, so a result without an
        // account replaces any earlier stored account with null.
        if (obj instanceof MiAccountInfo) {
            miAccountInfo = (MiAccountInfo) obj;
        } else {
            miAccountInfo = null;
        }
        switch (i) {
            case 200:
                Log.i("MiAppJointSDK", "LoginCallback. retCode:".concat(String.valueOf(i2)));
                MiCommplatform.getInstance().setTouch(false);
                // Stored before the listener runs, so code inside finishLoginProcess can already
                // read the account from the platform.
                this.platform.sMiAccountInfo = miAccountInfo;
                this.platform.mOnLoginProcessListener.finishLoginProcess(i2, miAccountInfo);
                this.platform.trackLoginFinish(i2);
                return;
            default:
                Log.i("MiAppJointSDK", "ErrorCallback. retCode:".concat(String.valueOf(i2)));
                ToastUtil.showErrorToast(1000, "未知错误,请重试");
                return;
        }
    }
}
