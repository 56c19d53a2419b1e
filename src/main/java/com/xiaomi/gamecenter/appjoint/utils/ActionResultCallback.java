/*
 * Receives the result of the login action started by LoginWaitTask, copies it into the DataAction
 * that task waits on, and wakes the task by notifying the shared lock.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import com.xiaomi.gamecenter.appjoint.ui.ActionTransfor;

final class ActionResultCallback implements ActionTransfor.ActionTransferCallback {
    final LoginWaitTask outer;
    final ActionTransfor.DataAction action;
    final byte[] lock;

    ActionResultCallback(LoginWaitTask outer, ActionTransfor.DataAction action, byte[] lock) {
        this.outer = outer;
        this.action = action;
        this.lock = lock;
    }

    @Override
    public final void onAction(ActionTransfor.DataAction actionResult) {
        // The copy comes before notifyAll, so the woken waiter reads the filled-in result code.
        this.action.copyFrom(actionResult);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
