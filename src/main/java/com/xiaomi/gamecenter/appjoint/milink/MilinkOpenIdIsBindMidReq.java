package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.AccountProto;

/**
 * Asks whether an app account (open id) is bound to a Xiaomi account.
 */
public class MilinkOpenIdIsBindMidReq extends MilinkMessageRequest {

    public MilinkOpenIdIsBindMidReq(Context context, long openId, long appId, MiAppEntry entry) {
        super("openIdIsBindMid", entry);
        addParam("openId", openId);
        addParam("devAppId", appId);
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        if (json == null) {
            return null;
        }
        return AccountProto.OpenIdIsBindMidRsp.newBuilder()
                .setRetCode(json.optInt("retCode"))
                .setAlreadyBind(json.optBoolean("alreadyBind"))
                .setAlreadyBindFuid(json.optLong("alreadyBindFuid"))
                .build();
    }
}
