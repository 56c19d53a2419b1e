/*
 * Turns the JSON reply of the login-account query into a result carrying return code, sub-account
 * ID, nickname, session, last login time and union ID, then into a GetLoginAppAccountRsp protobuf
 * via toMessage. The constructor is the only place these fields are set.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * 获取登录账号接口请求的返回结果实体类
 */
public class MilinkGetAppAccountResult extends MilinkBaseResult {

    /**
     * 子账号ID
     */
    private long appAccountId;
    /**
     * 子账号昵称
     */
    private String nickName;
    /**
     * 子账号代理登录的会话ID
     */
    private String session;
    /**
     * 子账号上一次登录时间
     */
    private long lastLoginTime;
    /**
     * 小米唯一账号
     */
    private String unionId;

    @Override
    public final GeneratedMessageV3 toMessage() {
        LoginProto.GetLoginAppAccountRsp.Builder builder = LoginProto.GetLoginAppAccountRsp.newBuilder();
        builder.setRetCode(retCode);
        builder.setAppAccountId(appAccountId);
        builder.setNickName(nickName);
        builder.setSession(session);
        builder.setLastLoginTime(lastLoginTime);
        builder.setUnionId(unionId);
        return builder.build();
    }

    /**
     * Always returns an object, even for null input; in that case every field keeps its Java
     * default, 0 or null.
     */
    public static MilinkGetAppAccountResult fromJson(JSONObject jsonObject) {
        return new MilinkGetAppAccountResult(jsonObject);
    }

    public MilinkGetAppAccountResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Absent keys read as 0 for numbers and an empty string for text, so once a JSON object is
        // given no string field is left null.
        retCode = jsonObject.optInt("retCode");
        appAccountId = jsonObject.optLong("appAccountId");
        nickName = jsonObject.optString("nickName");
        session = jsonObject.optString("session");
        lastLoginTime = jsonObject.optLong("lastLoginTime");
        unionId = jsonObject.optString("unionId");
    }
}
