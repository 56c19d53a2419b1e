/*
 * Configures the shared Magnes SDK instance with the authorization as its app GUID, then collects
 * data and submits it to the given URL.
 */
package app.cardform.tokenizer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.MagnesSettings;
import lib.android.paypal.com.magnessdk.MagnesSource;

public class DefaultCardTokenizer implements CardTokenizer {


    @Override
    public String tokenize(@NonNull Context context, @NonNull String authorization, @NonNull String tokenizeUrl, @NonNull HashMap<String, String> request) {

        MagnesSDK streamCallback= MagnesSDK.getInstance();
        // Setup runs on every call, so each tokenize call reconfigures the shared singleton with
        // the latest authorization.
        streamCallback.setUp(new  MagnesSettings.Builder(context)
                .setMagnesSource(MagnesSource.BRAINTREE)
                .setAppGuid(authorization)
                .build());

        // The value returned is the client metadata ID from the submission result, not a card
        // token.
        return  streamCallback.collectAndSubmit(context, tokenizeUrl, request).getPaypalClientMetaDataId();
    }
}
