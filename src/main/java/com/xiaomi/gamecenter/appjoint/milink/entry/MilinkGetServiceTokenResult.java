/*
 * Wraps the reply of a service-token request: the constructor reads retCode and serviceToken from
 * JSON, and toMessage packs both into a GetServiceTokenRsp protobuf.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * 获取ServiceToken接口请求的返回结果实体类
 */
public class MilinkGetServiceTokenResult extends MilinkBaseResult {
    private String serviceToken;

    @Override
    public final GeneratedMessageV3 toMessage() {
        LoginProto.GetServiceTokenRsp.Builder builder = LoginProto.GetServiceTokenRsp.newBuilder();
        builder.setRetCode(retCode);
        builder.setServiceToken(serviceToken);
        return builder.build();
    }

    public static MilinkGetServiceTokenResult fromJson(JSONObject jsonObject) {
        return new MilinkGetServiceTokenResult(jsonObject);
    }

    /**
     * With null input nothing is read, leaving retCode at 0 and serviceToken null; a missing key
     * instead gives an empty token.
     */
    public MilinkGetServiceTokenResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        retCode = jsonObject.optInt("retCode");
        serviceToken = jsonObject.optString("serviceToken");
    }
}
