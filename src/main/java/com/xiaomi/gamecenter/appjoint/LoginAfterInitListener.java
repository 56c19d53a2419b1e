/*
 * Defers a login until an init check finishes: it holds the login arguments and, when the init
 * result arrives, starts the real login on -2001 or shows a login-failed toast for any other code.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;

final class LoginAfterInitListener implements OnInitProcessListener {
    final MiCommplatform platform;
    final Activity activity;
    final OnLoginProcessListener loginListener;
    final int type;
    final String appId;
    final String extra;

    LoginAfterInitListener(MiCommplatform miCommplatform, Activity activity2, OnLoginProcessListener onLoginProcessListener, int i, String str, String str2) {
        this.platform = miCommplatform;
        this.activity = activity2;
        this.loginListener = onLoginProcessListener;
        this.type = i;
        this.appId = str;
        this.extra = str2;
    }

    @Override
    public final void finishInitProcess(int i, @Nullable String str) {
        // -2001 is the same success code that CallbackHandler counts as a successful activation.
        if (i == -2001) {
            this.platform.realLogin(this.activity, this.loginListener, this.type, this.appId, this.appId, this.extra);
        } else {
            ToastUtil.showToast("登录失败,应用信息不合法！");
        }
    }
}
