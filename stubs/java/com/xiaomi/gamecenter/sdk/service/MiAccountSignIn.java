// Stand-in for the Xiaomi account sign-in (OAuth in the Xiaomi game service app; not served by any
// registry here): answers with the account a test set with setAccount, else with the one the run names in the
// system property "signin.xiaomi" (its open id and access token are that name), else cancelled (null).
package com.xiaomi.gamecenter.sdk.service;

import android.content.Context;

public final class MiAccountSignIn {
    public static final class Account {
        public final String openId;
        public final String accessToken;
        public final String refreshToken;

        public Account(String openId, String accessToken, String refreshToken) {
            this.openId = openId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    private static volatile Account sAccount;

    private MiAccountSignIn() {
    }

    public static void setAccount(Account account) {
        sAccount = account;
    }

    public static Account signIn(Context context) {
        String named = System.getProperty("signin.xiaomi", "");
        return sAccount != null || named.isEmpty() ? sAccount : new Account(named, named, "");
    }
}
