/*
 * Configures the Magnes SDK singleton from a RequestConfig, runs collectAndSubmit, and returns the
 * client metadata id. encrypt and getToken build a config whose app id comes from TokenProvider,
 * with or without a short id.
 */
package app.security;

import android.content.Context;

import androidx.annotation.MainThread;

import lib.android.paypal.com.magnessdk.MagnesSource;
import lib.android.paypal.com.magnessdk.MagnesSettings;
import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.Environment;

public class SecureHelper {

    @MainThread
    public static String encrypt(Context context, String shortId) {
        return execute(context, new RequestConfig().setAppId(TokenProvider.getToken(context))
                .setShortId(shortId));
    }

    @MainThread
    public static String execute(Context context, RequestConfig requestConfig) {
        // A null context returns an empty string before the SDK is touched.
        if (context == null) {
            return "";
        }
        MagnesSDK magnes = MagnesSDK.getInstance();
        // setUp runs on every call, so each request reconfigures the shared instance, always with
        // the live environment and the Braintree source.
        magnes.setUp(new MagnesSettings.Builder(context)
                .setMagnesSource(MagnesSource.BRAINTREE)
                .disableBeacon(requestConfig.isDebug())
                .setMagnesEnvironment(Environment.LIVE)
                .setAppGuid(requestConfig.getAppId())
                .build());
        return magnes.collectAndSubmit(context, requestConfig.getShortId(), requestConfig.getExtras()).getPaypalClientMetaDataId();
    }

    @MainThread
    public static String getToken(Context context) {
        return execute(context, new RequestConfig().setAppId(TokenProvider.getToken(context)));
    }
}
