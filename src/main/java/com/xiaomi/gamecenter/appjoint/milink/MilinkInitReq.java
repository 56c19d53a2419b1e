package com.xiaomi.gamecenter.appjoint.milink;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.MilinkMessageRequest;
import com.xiaomi.gamecenter.appjoint.milink.entry.MilinkInitResult;

import org.json.JSONObject;

/**
 * Init check of the app on the SDK server: is this app id and key valid.
 */
public class MilinkInitReq extends MilinkMessageRequest {

    public MilinkInitReq(Context context, MiAppEntry entry) {
        super("init", entry);
        addParam("packageName", context.getPackageName());
    }

    @Override
    public Object sendRequest() {
        JSONObject json = sendForJson();
        return json == null ? null : MilinkInitResult.fromJson(json).toMessage();
    }
}
