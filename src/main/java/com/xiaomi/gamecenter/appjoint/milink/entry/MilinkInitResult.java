/*
 * Carries the Milink init reply, a return code and a boolean validation flag read from JSON,
 * exposed both as a generic message and as the concrete AppUnionSdkInitRsp.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.InitProto;

/**
 * 米联初始化接口请求的返回结果实体类
 */
public class MilinkInitResult extends MilinkBaseResult {
    /**
     * 校验结果，true为校验通过。
     */
    private boolean validateResult;

    @Override
    public final GeneratedMessageV3 toMessage() {
        // Delegates so that callers needing the concrete AppUnionSdkInitRsp type can call
        // toInitRsp directly and get the same content.
        return toInitRsp();
    }

    public static MilinkInitResult fromJson(JSONObject jsonObject) {
        return new MilinkInitResult(jsonObject);
    }

    public MilinkInitResult(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        retCode = jsonObject.optInt("retCode");
        // optBoolean yields false when the key is absent, so a missing flag reads as validation
        // not passed.
        validateResult = jsonObject.optBoolean("validateResult");
    }

    public final InitProto.AppUnionSdkInitRsp toInitRsp() {
        InitProto.AppUnionSdkInitRsp.Builder builder = InitProto.AppUnionSdkInitRsp.newBuilder();
        builder.setRetCode(retCode);
        builder.setValidateResult(validateResult);
        return builder.build();
    }
}
