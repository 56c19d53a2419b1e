/*
 * Static helpers that each build one milink request object from the given context, ids and app
 * entry. Each calls sendRequest synchronously and casts the reply to the expected protobuf
 * response type. A null reply comes back as null. loginAppAccount also wraps a non-null reply in
 * GameLastLoginInfo. If sendRequest returns an object of another type, the cast throws
 * ClassCastException to the caller.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.milink.MilinkAppLoginReq;
import com.xiaomi.gamecenter.appjoint.milink.MilinkGetLoginAppAccount;
import com.xiaomi.gamecenter.appjoint.milink.MilinkGetServiceTokenReq;
import com.xiaomi.gamecenter.appjoint.milink.MilinkInitReq;
import com.xiaomi.gamecenter.appjoint.milink.MilinkOpenIdBindMidReq;
import com.xiaomi.gamecenter.appjoint.milink.MilinkOpenIdIsBindMidReq;

import org.xiaomi.gamecenter.milink.msg.AccountProto;
import org.xiaomi.gamecenter.milink.msg.InitProto;
import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * 消息工厂
 */
public final class MessageFactory {

    /**
     * 拉取账号信息
     */
    public static GameLastLoginInfo loginAppAccount(Context context, long uuid, String passToken, MiAppEntry mi) {
        // The request runs on the calling thread, because sendRequest is called directly.
        MilinkGetLoginAppAccount accountMsg = new MilinkGetLoginAppAccount(context, uuid, passToken, mi);
        LoginProto.GetLoginAppAccountRsp result = (LoginProto.GetLoginAppAccountRsp) accountMsg.sendRequest();

        if (result == null) {
            return null;
        } else {
            // Only a non-null reply is wrapped; callers must still handle null.
            return new GameLastLoginInfo(result);
        }

    }

    /**
     * uuid绑定游戏uuid
     */
    public static AccountProto.OpenIdBindMidRsp openIdBindMid(Context context, long uuid, long gameuuid, long appId, String token, MiAppEntry entry) {
        // Arguments are passed in the order uuid, gameuuid, appId, token; swapping the two long
        // ids would go unnoticed by the compiler.
        MilinkOpenIdBindMidReq openIdBindMid = new MilinkOpenIdBindMidReq(context, uuid, gameuuid, appId, token, entry);
        AccountProto.OpenIdBindMidRsp result = (AccountProto.OpenIdBindMidRsp) openIdBindMid.sendRequest();
        if (result != null) {
            return result;
        }
        return null;
    }

    public static AccountProto.OpenIdIsBindMidRsp openIdIsBindMid(Context context, long openId, long appId, MiAppEntry entry) {
        // Asks whether the given openId is bound for this appId; the reply object carries the
        // answer.
        MilinkOpenIdIsBindMidReq openIdIsBindMid = new MilinkOpenIdIsBindMidReq(context, openId, appId, entry);
        AccountProto.OpenIdIsBindMidRsp result = (AccountProto.OpenIdIsBindMidRsp) openIdIsBindMid.sendRequest();
        if (result != null) {
            return result;
        }
        return null;
    }

    public static InitProto.AppUnionSdkInitRsp sdkInit(Context context, MiAppEntry entry) {
        // The init reply is cast directly, so its type must match what MilinkInitReq produces.
        MilinkInitReq initReq = new MilinkInitReq(context, entry);
        InitProto.AppUnionSdkInitRsp result = (InitProto.AppUnionSdkInitRsp) initReq.sendRequest();
        if (result != null) {
            return result;
        }
        return null;
    }

    public static LoginProto.AnonymousLoginV2Rsp anonymousLogin(Context context, String code, MiAppEntry entry) {
        // The code string is handed to the login request unchanged.
        MilinkAppLoginReq anonymousLogin = new MilinkAppLoginReq(context, code, entry);

        LoginProto.AnonymousLoginV2Rsp result = (LoginProto.AnonymousLoginV2Rsp) anonymousLogin.sendRequest();

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * 用gameuuid和passToken获取ServiceToken
     */
    public static LoginProto.GetServiceTokenRsp serviceToken(Context context, long uuid, String passToken, MiAppEntry entry) {
        // Exchanges the uuid and passToken for a service-token reply; null means no reply was
        // obtained.
        MilinkGetServiceTokenReq serviceTokenMsg = new MilinkGetServiceTokenReq(context, uuid, passToken, entry);
        LoginProto.GetServiceTokenRsp result = (LoginProto.GetServiceTokenRsp) serviceTokenMsg.sendRequest();
        if (result != null) {
            return result;
        }
        return null;
    }

}
