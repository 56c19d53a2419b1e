package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;
import com.xiaomi.gamecenter.appjoint.milink.entry.MilinkGetAppAccountResult;

import org.json.JSONObject;

/**
 * Fetches the app account last used with a Xiaomi account.
 */
public class MilinkGetLoginAppAccount extends MilinkMessageRequest {

    public MilinkGetLoginAppAccount(Context context, long uuid, String passToken, MiAppEntry entry) {
        super("loginAppAccount", entry);
        addParam("uuid", uuid);
        addParam("passToken", passToken);
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        return json == null ? null : MilinkGetAppAccountResult.fromJson(json).toMessage();
    }
}
