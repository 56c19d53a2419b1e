package app.security;

import android.content.Context;

import androidx.annotation.u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2;

import lib.android.paypal.com.magnessdk.u5657u8db1u657cu640du54f3_2;
import lib.android.paypal.com.magnessdk.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2;
import lib.android.paypal.com.magnessdk.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2;
import lib.android.paypal.com.magnessdk.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2;

/**
 * Builds a RequestConfig, hands it to the SDK client and returns the client's string result.
 */
public class SecureHelper {

    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String encrypt(Context context, String shortId) {
        // setShortId cuts the id to 32 characters and cannot take null.
        return execute(context, new RequestConfig().setAppId(TokenProvider.getToken(context))
                .setShortId(shortId));
    }

    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String execute(Context context, RequestConfig requestConfig) {
        // A null context returns an empty string before the SDK is touched.
        if (context == null) {
            return "";
        }
        u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 magnes = u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2.耴鱕();
        // The client is set up again on every call, before data is requested. The debug flag and
        // app id come from the config, and the environment is always LIVE.
        magnes.玃軁快珙啧鑜牆畢(new u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2.u5a61u9509u7aa6_2(context)
                .祏奀脎剰(u5657u8db1u657cu640du54f3_2.BRAINTREE)
                .焅訖醅嵿篧倜禮(requestConfig.isDebug())
                .篙窧栃蓟资(u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2.LIVE)
                .刢獔砒佧鰑婫鯵(requestConfig.getAppId())
                .塱悀郩勵壈暠桕刴沵丞());
        // The short id and extras are null when the caller never set them, as in getToken.
        return magnes.孎鉆衚攏藽讶(context, requestConfig.getShortId(), requestConfig.getExtras()).婡锉窦();
    }

    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String getToken(Context context) {
        // Same as encrypt, but without a short id.
        return execute(context, new RequestConfig().setAppId(TokenProvider.getToken(context)));
    }
}
