/*
 * Holds the reply of a proxy login request: a JSON object is read into a return code, open ID,
 * session, account ID and union ID, and toMessage copies them into an AnonymousLoginV2Rsp
 * protobuf. Fields are set only in the constructor, so toMessage reflects whatever the JSON held
 * at construction.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * 米联代理登录接口请求的返回结果实体类
 */
public class MilinkAppLoginResult extends MilinkBaseResult {
    /**
     * 代理登录ID
     */
    private long openId;
    /**
     * 代理登录账号会话ID
     */
    private String session;
    /**
     * 小米账号ID
     */
    private long fuid;
    /**
     * 小米账号唯一标识
     */
    private String unionId;

    @Override
    public final GeneratedMessageV3 toMessage() {
        LoginProto.AnonymousLoginV2Rsp.Builder builder = LoginProto.AnonymousLoginV2Rsp.newBuilder();
        builder.setRetCode(retCode);
        builder.setSession(session);
        builder.setFuid(fuid);
        builder.setOpenId(openId);
        builder.setUnionId(unionId);
        return builder.build();
    }

    /**
     * Unlike the sibling result classes, a null JSON object yields null here rather than an empty
     * result.
     */
    public static MilinkAppLoginResult fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return new MilinkAppLoginResult(jsonObject);
    }

    public MilinkAppLoginResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing keys fall back to org.json defaults: 0 for numbers and an empty string for text.
        retCode = jsonObject.optInt("retCode");
        openId = jsonObject.optLong("openId");
        session = jsonObject.optString("session");
        fuid = jsonObject.optLong("fuid");
        unionId = jsonObject.optString("unionId");
    }
}
