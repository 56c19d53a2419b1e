package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;
import com.xiaomi.gamecenter.appjoint.milink.entry.MilinkAppLoginResult;

import org.json.JSONObject;

/**
 * Anonymous login with the app's own account id.
 */
public class MilinkAppLoginReq extends MilinkMessageRequest {

    public MilinkAppLoginReq(Context context, String code, MiAppEntry entry) {
        super("anonymousLogin", entry);
        addParam("code", code);
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        return json == null ? null : MilinkAppLoginResult.fromJson(json).toMessage();
    }
}
