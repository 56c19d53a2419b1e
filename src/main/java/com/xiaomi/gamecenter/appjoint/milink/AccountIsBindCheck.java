/*
 * Checks on a thread-pool thread whether the signed-in app account's openId is already bound to a
 * mid, and reports the outcome to an OnBindCheckListener. Constructing the object starts the work,
 * because the constructor submits it to HyUtils' pool. run then checks the entry, appId, account
 * type and stored token in turn, and calls onBindError at the first failure. It then makes a
 * blocking openIdIsBindMid request. A non-200 code clears the saved token, an already-bound reply
 * rewrites the saved token with the bound fuid and calls onBound, and any other reply calls
 * onNeedBind.
 */
package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;
import android.text.TextUtils;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MessageFactory;
import com.xiaomi.gamecenter.appjoint.ui.OnBindCheckListener;
import com.xiaomi.gamecenter.appjoint.utils.AccountType;
import com.xiaomi.gamecenter.appjoint.utils.HyUtils;
import com.xiaomi.gamecenter.appjoint.utils.PackgeInfoHelper;
import com.xiaomi.gamecenter.appjoint.utils.TokenUtils;
import com.xiaomi.hy.dj.model.ServiceToken;

import org.xiaomi.gamecenter.milink.msg.AccountProto;

public class AccountIsBindCheck implements Runnable {
    private static String TAG = "MiAppJointSDK.AccountIsBindCheck";
    private MiAppEntry appEntry;
    private OnBindCheckListener listener;
    private String appId;
    private AccountType accountType;
    private Context context;

    /**
     * Fields are assigned before the submit because run can start on a pool thread before the
     * constructor returns; listener callbacks therefore arrive off the caller's thread.
     */
    public AccountIsBindCheck(Context context, OnBindCheckListener listener, MiAppEntry appEntry) {
        this.appEntry = appEntry;
        this.context = context;
        this.listener = listener;
        HyUtils.getThreadPool().submit(this);
    }

    @Override
    public void run() {
        if(appEntry == null) {
            listener.onBindError("appInfo为空");
            return;
        }

        appId = appEntry.getNewAppId();
        if(TextUtils.isEmpty(appId)) {
            listener.onBindError("appId为空");
            return;
        }

        PackgeInfoHelper.init();
        this.accountType = PackgeInfoHelper.getAccountType(appId);
        if (accountType == null) {
            listener.onBindError("AccountType Null");
            return;
        }
        // Only App accounts go on; every other account type ends here with an error.
        if (AccountType.AccountType_App != accountType) {
            listener.onBindError("AccountType is NOT APP");
            return;
        }

        ServiceToken serviceToken = TokenUtils.getToken();
        if (null == serviceToken) {
            listener.onBindError("serviceToken Null");
            return;
        }

        // Both uid and openId must be decimal strings; a non-numeric value ends as an error.
        long mid;
        long openId;
        try {
            mid = Long.parseLong(serviceToken.getUid());
            openId = Long.parseLong(serviceToken.getOpenId());
        } catch (NumberFormatException e) {
            listener.onBindError("serviceToken uid/openId invalid");
            return;
        }
        AccountProto.OpenIdIsBindMidRsp openIdIsBindMidRsp = MessageFactory.openIdIsBindMid(context,mid,openId,appEntry);
        Logger.debug(TAG, "openIdIsBindMidRsp " + openIdIsBindMidRsp);
        if (openIdIsBindMidRsp == null) {
            listener.onBindError("openIdIsBindMidRsp信息为空");
            return;
        }

        // Any code other than 200 removes the locally saved token before the error is reported, so
        // the token is already gone when the listener hears of the failure.
        if (openIdIsBindMidRsp.getRetCode() != 200) {
            TokenUtils.clearToken(context);
            listener.onBindError("bind异常" + openIdIsBindMidRsp.getRetCode());
            return;
        }

        if(openIdIsBindMidRsp.getAlreadyBind()) {
            // 已绑定：把本地token中的fuid替换为已绑定的fuid后重新保存
            long oldFuid = openIdIsBindMidRsp.getAlreadyBindFuid();
            String newFuid = String.valueOf(oldFuid);
            com.xiaomi.gamecenter.appjoint.protocol.ServiceToken oldToken = com.xiaomi.gamecenter.appjoint.protocol.ServiceToken.loadByAppId(appEntry.getNewAppId());
            // String.replace swaps every literal occurrence of the old fuid text anywhere in the
            // raw token; with old fuid "123" and bound fuid 456, each "123" becomes "456", and the
            // edited string is parsed back with the same account type.
            String newServiceTokenStr = oldToken.getRawToken().replace(oldToken.getFuid(), newFuid);
            com.xiaomi.gamecenter.appjoint.protocol.ServiceToken newServiceToken = com.xiaomi.gamecenter.appjoint.protocol.ServiceToken.parse(newServiceTokenStr, accountType);

            GeneralStatInfo.setStartTime(oldFuid);
            // The old token is cleared first, and the rebuilt one is then saved under the openId
            // from the original service token.
            TokenUtils.clearToken(context);
            TokenUtils.saveToken(context,newServiceToken,String.valueOf(serviceToken.getOpenId()));

            listener.onBound();
        } else {
            listener.onNeedBind();
        }
    }
}
