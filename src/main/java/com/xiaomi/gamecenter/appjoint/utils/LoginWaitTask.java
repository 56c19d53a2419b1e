/*
 * Performs a login and blocks until it finishes. It builds a login DataAction from the cached
 * service token and the scene, and starts it through ActionTransfor. The calling thread then waits
 * on a private lock until ActionResultCallback copies the result in and notifies that lock.
 * Finally it hands the result code to the listener.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.ui.ActionTransfor;
import com.xiaomi.gamecenter.appjoint.ui.MiClassKey;
import com.xiaomi.hy.dj.model.ServiceToken;

final class LoginWaitTask implements Runnable {
    final Activity activity;
    final String scene;
    final OnLoginProcessListener listener;

    LoginWaitTask(Activity activity, String scene, OnLoginProcessListener listener) {
        this.activity = activity;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The empty array serves only as a monitor, shared with the callback created below.
        final byte[] lock = new byte[0];
        final ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        // Login type 2 is passed to the LOGIN action together with the numeric ids parsed below.
        action.params.putInt("miLoginType", 2);
        ServiceToken token = TokenUtils.getToken();
        // A uid or openId that is not numeric ends the login as failed.
        try {
            action.params.putLong("fuId", Long.parseLong(token.getUid()));
            action.params.putLong("openId", Long.parseLong(token.getOpenId()));
        } catch (NumberFormatException e) {
            listener.finishLoginProcess(-3000, null);
            return;
        }
        action.params.putString("scene", scene);
        // 发起跳转，阻塞等待回调写回结果
        ActionTransfor.startAction(activity, MiClassKey.LOGIN, action, new ActionResultCallback(this, action, lock));
        synchronized (lock) {
            try {
                // If the wait is interrupted, the exception is swallowed. The listener then gets
                // whatever resultCode the action holds at that point.
                lock.wait();
            } catch (Exception e) {

            }
        }
        listener.finishLoginProcess(action.resultCode, null);

    }
}
