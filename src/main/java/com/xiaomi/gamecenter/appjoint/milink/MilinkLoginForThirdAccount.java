package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;
import com.xiaomi.gamecenter.appjoint.milink.entry.MilinkLoginThirdAccountResult;

import org.json.JSONObject;

/**
 * Logs in on the SDK server with an account signed in elsewhere (Xiaomi OAuth).
 */
public class MilinkLoginForThirdAccount extends MilinkMessageRequest {

    public MilinkLoginForThirdAccount(Context context, int accountType, String openId, String token, String refreshToken, boolean needServiceToken, MiAppEntry entry) {
        super("loginThirdAccount", entry);
        addParam("accountType", accountType);
        addParam("openId", openId);
        addParam("accessToken", token);
        addParam("refreshToken", refreshToken);
        addParam("needServiceToken", String.valueOf(needServiceToken));
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        return json == null ? null : MilinkLoginThirdAccountResult.fromJson(json).toMessage();
    }
}
