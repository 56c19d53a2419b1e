package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.AccountProto;

/**
 * Binds an app account (open id) to a Xiaomi account.
 */
public class MilinkOpenIdBindMidReq extends MilinkMessageRequest {

    public MilinkOpenIdBindMidReq(Context context, long uuid, long gameuuid, long appId, String token, MiAppEntry entry) {
        super("openIdBindMid", entry);
        addParam("uuid", uuid);
        addParam("gameUuid", gameuuid);
        addParam("devAppId", appId);
        addParam("serviceToken", token);
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        if (json == null) {
            return null;
        }
        return AccountProto.OpenIdBindMidRsp.newBuilder().setRetCode(json.optInt("retCode")).build();
    }
}
