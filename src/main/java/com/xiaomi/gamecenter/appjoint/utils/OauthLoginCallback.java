/*
 * Receives the login screen's result, copies it into the request object that OauthLoginTask's
 * thread is waiting on, and wakes that thread through the shared lock.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import com.xiaomi.gamecenter.appjoint.ui.ActionTransfor;

final class OauthLoginCallback implements ActionTransfor.ActionTransferCallback {
    final OauthLoginTask loginTask;
    final ActionTransfor.DataAction action;
    /**
     * A zero-length array used only as the monitor shared with OauthLoginTask.
     */
    final byte[] lock;

    OauthLoginCallback(OauthLoginTask loginTask, ActionTransfor.DataAction action, byte[] lock) {
        this.loginTask = loginTask;
        this.action = action;
        this.lock = lock;
    }

    @Override
    public final void onAction(ActionTransfor.DataAction request) {
        // The copy is made before notifyAll under the lock, so the woken thread sees the filled
        // request.
        this.action.copyFrom(request);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
