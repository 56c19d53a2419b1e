/*
 * Maps the generic login reply into a result with return code, partner user ID, token, nickname
 * and avatar URL, and renders it as an AccountProto LoginRsp. Its JSON uses different key names
 * from the other results, so the constructor translates them.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.AccountProto;

/**
 * 米联通用登录接口请求的返回结果实体类
 */
public class MilinkLoginThirdAccountResult extends MilinkBaseResult {

    /**
     * 接入方的用户uid
     */
    private long uuid;
    /**
     * 接入方的登录token
     */
    private String serviceToken;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String headimgurl;

    @Override
    public final GeneratedMessageV3 toMessage() {
        AccountProto.LoginRsp.Builder builder = AccountProto.LoginRsp.newBuilder();
        builder.setRetCode(retCode);
        builder.setUuid(uuid);
        builder.setServiceToken(serviceToken);
        builder.setNickname(nickname);
        builder.setHeadimgurl(headimgurl);
        return builder.build();
    }

    public static MilinkLoginThirdAccountResult fromJson(JSONObject jsonObject) {
        return new MilinkLoginThirdAccountResult(jsonObject);
    }

    public MilinkLoginThirdAccountResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Here the return code comes from key code and the token from key st, not retCode and
        // serviceToken; a renamed key is not reported, since the opt readers just return 0 or an
        // empty string.
        retCode = jsonObject.optInt("code");
        uuid = jsonObject.optLong("uuid");
        serviceToken = jsonObject.optString("st");
        nickname = jsonObject.optString("nickname");
        headimgurl = jsonObject.optString("headimgurl");
    }
}
