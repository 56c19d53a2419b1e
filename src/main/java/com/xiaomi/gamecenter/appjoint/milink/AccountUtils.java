/*
 * Logs in with a third-party account by building a MilinkLoginForThirdAccount request and sending
 * it synchronously.
 */
package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;

import org.xiaomi.gamecenter.milink.msg.AccountProto;

public final class AccountUtils {
    public static boolean enabled = false;
    public static int statusCode = -1;
    private static final String TAG = "AccountUtils";


    /**
     * The request's boolean argument is always true here; a null reply returns null, and a reply
     * of another message type makes the cast throw ClassCastException.
     */
    public static AccountProto.LoginRsp loginThirdAccount(Context context, int accountType, String openId, String token, String refreshToken, MiAppEntry appEntry) {
        MilinkLoginForThirdAccount request = new MilinkLoginForThirdAccount(context, accountType, openId, token, refreshToken, true, appEntry);
        return (AccountProto.LoginRsp) request.sendRequest();
    }
}
