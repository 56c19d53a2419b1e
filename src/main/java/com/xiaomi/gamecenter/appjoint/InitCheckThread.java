/*
 * Runs the SDK init check off the main thread and reports the outcome to the platform's callback
 * handler as a kind-100 message. MessageFactory.sdkInit makes the request. A null reply, a retCode
 * other than 200 or a failed validation posts -2000 with a reason text. A passed validation clears
 * the platform's init-not-passed flag, posts -2001 and requests the activity window. Each post is
 * skipped when callbackHandler is null.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.protocol.MessageFactory;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

import org.xiaomi.gamecenter.milink.msg.InitProto;

// 初始化校验线程
final class InitCheckThread extends Thread {
    final MiCommplatform platform;
    final MiAppInfo appInfo;
    final Activity activity;

    InitCheckThread(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Activity activity2) {
        this.platform = miCommplatform;
        this.appInfo = miAppInfo;
        this.activity = activity2;
    }

	@Override
	public final void run() {
        super.run();
        InitProto.AppUnionSdkInitRsp initCheck = MessageFactory.sdkInit(this.platform.getApplicationContext(), new MiAppEntry(this.appInfo));
        if (initCheck == null) {
            if (this.platform.callbackHandler != null) {
                this.platform.callbackHandler.sendMessage(
                        this.platform.callbackHandler.obtainMessage(100, -2000, -1, "初始化校验请求失败"));
            }
            return;
        }
        int retCode = initCheck.getRetCode();
        if (retCode != 200) {
            if (this.platform.callbackHandler != null) {
                this.platform.callbackHandler
                        .sendMessage(this.platform.callbackHandler.obtainMessage(100, -2000, -1, "错误代码-" + retCode));
            }
        } else if (this.platform.callbackHandler != null) {
            if (initCheck.getValidateResult()) {
                // The static flag is cleared before the success message is posted, so the init
                // listener already sees init as passed.
                MiCommplatform.mInitNotPassed = false;
                // This message has no obj, so CallbackHandler hands the text "null" to the init
                // listener.
                this.platform.callbackHandler.sendMessage(this.platform.callbackHandler.obtainMessage(100, -2001, -1));
                SDKAccountUtil.requestActivityWindow(this.activity, new MiAppEntry(this.appInfo));
            } else {
                this.platform.callbackHandler
                        .sendMessage(this.platform.callbackHandler.obtainMessage(100, -2000, -1, "初始化校验未通过"));
            }
        }
    }
}
