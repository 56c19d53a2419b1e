package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;
import com.xiaomi.gamecenter.appjoint.milink.entry.MilinkGetServiceTokenResult;

import org.json.JSONObject;

/**
 * Fetches the service token of a logged-in account.
 */
public class MilinkGetServiceTokenReq extends MilinkMessageRequest {

    public MilinkGetServiceTokenReq(Context context, long uuid, String passToken, MiAppEntry entry) {
        super("serviceToken", entry);
        addParam("uuid", uuid);
        addParam("passToken", passToken);
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        return json == null ? null : MilinkGetServiceTokenResult.fromJson(json).toMessage();
    }
}
