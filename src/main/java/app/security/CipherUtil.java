/*
 * Builds a RequestConfig from a scene and an optional payload, hands it to SecureHelper.execute,
 * and returns that call's string.
 */
package app.security;

import android.content.Context;

import androidx.annotation.MainThread;

@Deprecated
public final class CipherUtil {

    @Deprecated
    @MainThread
    public static String encryptWithKey(Context context, String scene, String payload) {
        RequestConfig requestConfig = new RequestConfig()
                .setAppId(scene);

        // A null payload leaves shortId unset, because setShortId would throw on null.
        if (payload != null) {
            requestConfig.setShortId(payload);
        }
        return SecureHelper.execute(
                context, requestConfig);
    }
}
