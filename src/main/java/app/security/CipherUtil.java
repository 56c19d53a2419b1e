package app.security;

import android.content.Context;

import androidx.annotation.u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2;

@Deprecated
public final class CipherUtil {

    @Deprecated
    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String encryptWithKey(Context context, String scene, String payload) {
        // The scene string is used directly as the app id, with no token lookup.
        RequestConfig requestConfig = new RequestConfig()
                .setAppId(scene);

        // setShortId cannot take null, so a null payload leaves the short id unset.
        if (payload != null) {
            requestConfig.setShortId(payload);
        }
        return SecureHelper.execute(
                context, requestConfig);
    }
}
