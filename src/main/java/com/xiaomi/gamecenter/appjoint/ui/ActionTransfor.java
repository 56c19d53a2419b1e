package com.xiaomi.gamecenter.appjoint.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.milink.AccountUtils;
import com.xiaomi.gamecenter.appjoint.protocol.MessageFactory;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;
import com.xiaomi.gamecenter.appjoint.utils.AccountType;
import com.xiaomi.gamecenter.appjoint.utils.HyUtils;
import com.xiaomi.gamecenter.appjoint.utils.PackgeInfoHelper;
import com.xiaomi.gamecenter.appjoint.utils.TokenUtils;
import com.xiaomi.gamecenter.sdk.service.MiAccountSignIn;

import org.xiaomi.gamecenter.milink.msg.AccountProto;

/**
 * Runs a Xiaomi account sign-in for a waiting worker thread and hands the outcome back in a
 * DataAction: "account" and "accountType" in its bundle, and -3007 (logged in), -3006 (cancelled)
 * or -3000 (failed) as resultCode. A successful sign-in is logged in on the SDK server and its
 * tokens are saved.
 */
public final class ActionTransfor {

    public enum ActionResult {
        ACTION_NONE, ACTION_OK, ACTION_CANCEL, ACTION_FAIL
    }

    public interface ActionTransferCallback {
        void onAction(DataAction action);
    }

    public static class DataAction implements Parcelable {
        public String name;
        public ActionResult result = ActionResult.ACTION_NONE;
        public Bundle extras = new Bundle();
        public int code;
        public Bundle params = new Bundle();
        public Bundle bundle = new Bundle();
        public int resultCode;

        public final void copyFrom(DataAction other) {
            name = other.name;
            result = other.result;
            extras = other.extras;
            code = other.code;
            params = other.params;
            bundle = other.bundle;
            resultCode = other.resultCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(result.name());
            dest.writeBundle(extras);
            dest.writeInt(code);
        }

        public static final Parcelable.Creator CREATOR = new DataActionCreator();
    }

    private ActionTransfor() {
    }

    public static void transfer(Activity activity, MiClassKey key, DataAction action, ActionTransferCallback callback) {
        run(activity, action, callback, false);
    }

    public static void startAction(Activity activity, MiClassKey key, DataAction action, ActionTransferCallback callback) {
        run(activity, action, callback, true);
    }

    private static void run(final Activity activity, final DataAction action, final ActionTransferCallback callback, final boolean bind) {
        final Thread caller = Thread.currentThread();
        HyUtils.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    login(activity.getApplicationContext(), action, bind);
                } catch (Exception e) {
                    e.printStackTrace();
                    action.result = ActionResult.ACTION_FAIL;
                    action.resultCode = -3000;
                }
                // The caller waits on a lock after handing the action over; answer only once it
                // waits, so the notify is not lost.
                while (caller.isAlive() && caller.getState() != Thread.State.WAITING
                        && caller.getState() != Thread.State.TIMED_WAITING) {
                    Thread.yield();
                }
                callback.onAction(action);
            }
        });
    }

    static void login(Context context, DataAction action, boolean bind) {
        MiAccountSignIn.Account account = MiAccountSignIn.signIn(context);
        if (account == null) {
            action.result = ActionResult.ACTION_CANCEL;
            action.resultCode = -3006;
            return;
        }
        MiAppInfo appInfo = MiCommplatform.getInstance().getMiAppInfo();
        MiAppEntry entry = new MiAppEntry(appInfo);
        AccountProto.LoginRsp rsp = AccountUtils.loginThirdAccount(context, AccountType.AccountType_MI.ordinal(),
                account.openId, account.accessToken, account.refreshToken, entry);
        if (rsp == null || rsp.getRetCode() != 200 || TextUtils.isEmpty(rsp.getServiceToken())) {
            action.result = ActionResult.ACTION_FAIL;
            action.resultCode = -3000;
            return;
        }
        if (bind && action.params.containsKey("openId")) {
            AccountProto.OpenIdBindMidRsp bindRsp = MessageFactory.openIdBindMid(context, rsp.getUuid(),
                    action.params.getLong("fuId"), parseLong(appInfo.getAppId()), rsp.getServiceToken(), entry);
            if (bindRsp == null || bindRsp.getRetCode() != 200) {
                action.result = ActionResult.ACTION_FAIL;
                action.resultCode = -3000;
                return;
            }
        }
        ServiceToken.clear(AccountType.AccountType_MI);
        ServiceToken token = ServiceToken.create(rsp.getServiceToken(), AccountType.AccountType_MI);
        PackgeInfoHelper.getInstance().setAppEntry(entry);
        PackgeInfoHelper.getInstance().setAccountType(entry.getNewAppId(), AccountType.AccountType_MI);
        TokenUtils.clearToken(context);
        TokenUtils.saveToken(context, token, String.valueOf(rsp.getUuid()));
        MiAccountInfo info = new MiAccountInfo(rsp.getUuid(), token.getSession(), rsp.getNickname(), rsp.getHeadimgurl());
        action.bundle.putParcelable("account", info);
        action.bundle.putInt("accountType", AccountType.AccountType_MI.ordinal());
        action.result = ActionResult.ACTION_OK;
        action.resultCode = -3007;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0L;
        }
    }
}
