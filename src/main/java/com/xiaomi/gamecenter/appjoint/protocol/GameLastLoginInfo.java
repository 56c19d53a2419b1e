package com.xiaomi.gamecenter.appjoint.protocol;

import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * The app account last used on this device, as the SDK server reports it.
 */
public class GameLastLoginInfo {
    private final int retCode;
    private final long appAccountId;
    private final String nickName;
    private final String session;
    private final long lastLoginTime;
    private final String unionId;

    public GameLastLoginInfo(LoginProto.GetLoginAppAccountRsp rsp) {
        retCode = rsp.getRetCode();
        appAccountId = rsp.getAppAccountId();
        nickName = rsp.getNickName();
        session = rsp.getSession();
        lastLoginTime = rsp.getLastLoginTime();
        unionId = rsp.getUnionId();
    }

    public int getRetCode() {
        return retCode;
    }

    public long getAppAccountId() {
        return appAccountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSession() {
        return session;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getUnionId() {
        return unionId;
    }
}
