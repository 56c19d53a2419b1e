package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Installation id: made once per installation and kept in the app's preferences.
 */
public final class TokenProvider {

    private static final String PREFS = "app.security.installation";
    private static final String KEY = "InstallationGUID";

    private TokenProvider() {
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, token).apply();
        }
        return token;
    }
}
