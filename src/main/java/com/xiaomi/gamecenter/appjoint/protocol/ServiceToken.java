package com.xiaomi.gamecenter.appjoint.protocol;

import android.text.TextUtils;

import com.xiaomi.gamecenter.appjoint.utils.AccountType;
import com.xiaomi.gamecenter.appjoint.utils.PackgeInfoHelper;

import java.util.EnumMap;

/**
 * The service token the SDK server hands out at login, one per account type. The raw token reads
 * "uid:fuid:session"; an app id finds its token through the account type its login recorded.
 */
public final class ServiceToken {
    private static final EnumMap<AccountType, ServiceToken> tokens = new EnumMap<>(AccountType.class);

    private final String rawToken;
    private final String uid;
    private final String fuid;
    private final String session;
    private final AccountType accountType;

    private ServiceToken(String rawToken, String uid, String fuid, String session, AccountType accountType) {
        this.rawToken = rawToken;
        this.uid = uid;
        this.fuid = fuid;
        this.session = session;
        this.accountType = accountType;
    }

    public static synchronized ServiceToken get(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        AccountType type = PackgeInfoHelper.getAccountType(appId);
        return type == null ? null : tokens.get(type);
    }

    public static ServiceToken loadByAppId(String appId) {
        return get(appId);
    }

    public static synchronized void reset(AccountType type) {
        tokens.remove(type);
    }

    public static synchronized void clear(AccountType type) {
        tokens.remove(type);
    }

    public static synchronized void clear(String appId) {
        AccountType type = PackgeInfoHelper.getAccountType(appId);
        if (type != null) {
            tokens.remove(type);
        }
    }

    public static ServiceToken create(String raw, AccountType type) {
        return parse(raw, type);
    }

    public static synchronized ServiceToken parse(String raw, AccountType type) {
        if (TextUtils.isEmpty(raw) || type == null) {
            return null;
        }
        String[] parts = raw.split(":", 3);
        ServiceToken token;
        if (parts.length == 3) {
            token = new ServiceToken(raw, parts[0], parts[1], parts[2], type);
        } else if (parts.length == 2) {
            token = new ServiceToken(raw, parts[0], parts[0], parts[1], type);
        } else {
            token = new ServiceToken(raw, "", "", raw, type);
        }
        tokens.put(type, token);
        return token;
    }

    public String getRawToken() {
        return rawToken;
    }

    public String getUid() {
        return uid;
    }

    public String getFuid() {
        return fuid;
    }

    public String getSession() {
        return session;
    }

    public AccountType getAccountType() {
        return accountType;
    }
}
