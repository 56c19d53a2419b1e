/*
 * Keeps three lazily built static objects and uses them to pick a launch intent for a request and
 * then turn the returning intent into a Result. Every public method except the two annotated
 * string getters calls 棺寫嫈钹錛转萨雽劅赁托 first, so the config field 婡锉窦 and the field 溌錌婳儷藔堫滷鯺钠繰霐冔 are
 * non-null before use. Both are built around one shared context-based object, cached in
 * 鼾觛项塘灅荩钭蘸烞愯堣, and one API client builder.
 */
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2;

import com.paypal.android.sdk.onetouch.core.config.u5657u8db1u657cu640du54f3_2;
import com.paypal.android.sdk.onetouch.core.config.u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2;
import com.paypal.android.sdk.onetouch.core.config.u8034u9c55_2;
import com.paypal.android.sdk.onetouch.core.fpti.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2;
import com.paypal.android.sdk.onetouch.core.sdk.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2;

public class u5a61u9509u7aa6_2 {
    private static u5657u8db1u657cu640du54f3_2 婡锉窦;
    private static com.paypal.android.sdk.onetouch.core.fpti.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 溌錌婳儷藔堫滷鯺钠繰霐冔;
    private static u65ffu718bu88c2u8c29u63e9u85c7u5d3bu5501u5415u8e17u66ba.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 鼾觛项塘灅荩钭蘸烞愯堣;

    /**
     * There are four outcomes. A null target gives a failure with no type, value or intent. A
     * wallet target passes SwitchToWallet to request.昔卉 and returns success with a wallet intent.
     * Otherwise a non-null browser intent gives success, and a null one gives a browser-tagged
     * failure with no intent.
     */
    public static u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2 噗趱敼損哳(Context context, Request request) {
        棺寫嫈钹錛转萨雽劅赁托(context);
        // the returned value is not used here
        孎鉆衚攏藽讶(context);
        // The target depends on the config's current value, so initialization must run before this
        // line.
        u8034u9c55_2 target = request.焅訖醅嵿篧倜禮(context, 婡锉窦.婡锉窦());
        if (target == null) {
            return new u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2(false, null, null, null);
        }
        // Only the wallet type takes this branch; every other type falls through to the browser
        // attempt.
        if (u7f90u5abau828au8ba0u87a3u8144u961cu9563u9a03.u5a61u9509u7aa6_2.wallet == target.溌錌婳儷藔堫滷鯺钠繰霐冔()) {
            request.昔卉(context, u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2.SwitchToWallet, target.婡锉窦());
            return new u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2(true, u7f90u5abau828au8ba0u87a3u8144u961cu9563u9a03.u5a61u9509u7aa6_2.wallet, request.玃軁快珙啧鑜牆畢(), com.paypal.android.sdk.onetouch.core.sdk.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2.婡锉窦(鼾觛项塘灅荩钭蘸烞愯堣, 婡锉窦, request, target));
        }
        Intent webIntent = com.paypal.android.sdk.onetouch.core.sdk.u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(鼾觛项塘灅荩钭蘸烞愯堣, 婡锉窦, request);
        if (webIntent != null) {
            return new u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2(true, u7f90u5abau828au8ba0u87a3u8144u961cu9563u9a03.u5a61u9509u7aa6_2.browser, request.玃軁快珙啧鑜牆畢(), webIntent);
        }
        return new u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2(false, u7f90u5abau828au8ba0u87a3u8144u961cu9563u9a03.u5a61u9509u7aa6_2.browser, request.玃軁快珙啧鑜牆畢(), null);
    }

    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String 婡锉窦(Context context, String url) {
        return u7c23u6745u9c37u592eu55ebu87eau5c34u956du8628u856bu8de1.u5a61u9509u7aa6_2.婡锉窦(context, url);
    }

    /**
     * Stops at the first configured app that is of wallet type and reports true for this context.
     * It returns false if the list is empty or nothing matches.
     */
    public static boolean 孎鉆衚攏藽讶(Context context) {
        棺寫嫈钹錛转萨雽劅赁托(context);
        for (u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2 walletApp : 婡锉窦.婡锉窦().耴鱕()) {
            if (walletApp.溌錌婳儷藔堫滷鯺钠繰霐冔() == u7f90u5abau828au8ba0u87a3u8144u961cu9563u9a03.u5a61u9509u7aa6_2.wallet && walletApp.孎鉆衚攏藽讶(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialization runs first so the returned field is not null on the first call.
     */
    public static com.paypal.android.sdk.onetouch.core.fpti.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 棞佹掰檅嬚挋戸澀景鑯琿(Context context) {
        棺寫嫈钹錛转萨雽劅赁托(context);
        return 溌錌婳儷藔堫滷鯺钠繰霐冔;
    }

    /**
     * If either field is null, both are rebuilt together from the same builder and cached context
     * object.
     */
    private static void 棺寫嫈钹錛转萨雽劅赁托(android.content.Context context) {
        if (婡锉窦 == null || 溌錌婳儷藔堫滷鯺钠繰霐冔 == null) {
            final com.paypal.android.sdk.onetouch.core.network.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 apiClientBuilder = new com.paypal.android.sdk.onetouch.core.network.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2().玃軁快珙啧鑜牆畢("https://api-m.paypal.com/v1/");
            婡锉窦 = new u5657u8db1u657cu640du54f3_2(溌錌婳儷藔堫滷鯺钠繰霐冔(context), apiClientBuilder);
            溌錌婳儷藔堫滷鯺钠繰霐冔 = new com.paypal.android.sdk.onetouch.core.fpti.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2(溌錌婳儷藔堫滷鯺钠繰霐冔(context), apiClientBuilder);
        }
        // This runs on every entry point, including calls where nothing new was built.
        婡锉窦.棞佹掰檅嬚挋戸澀景鑯琿();
    }

    /**
     * The object is built from the first context ever passed, and later contexts are ignored.
     */
    private static u65ffu718bu88c2u8c29u63e9u85c7u5d3bu5501u5415u8e17u66ba.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 溌錌婳儷藔堫滷鯺钠繰霐冔(Context context) {
        if (鼾觛项塘灅荩钭蘸烞愯堣 == null) {
            鼾觛项塘灅荩钭蘸烞愯堣 = new u65ffu718bu88c2u8c29u63e9u85c7u5d3bu5501u5415u8e17u66ba.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2(context);
        }
        return 鼾觛项塘灅荩钭蘸烞愯堣;
    }

    public static void 玃軁快珙啧鑜牆畢(Context context, boolean flag) {
        棺寫嫈钹錛转萨雽劅赁托(context);
        婡锉窦.孎鉆衚攏藽讶(flag);
    }

    /**
     * A data URI takes precedence over extras. A null intent, or one with neither data nor
     * non-empty extras, counts as a cancel: Cancel is passed to request.昔卉 and an empty Result is
     * returned.
     */
    public static Result 耴鱕(Context context, Request request, Intent intent) {
        棺寫嫈钹錛转萨雽劅赁托(context);
        if (intent != null && intent.getData() != null) {
            return com.paypal.android.sdk.onetouch.core.sdk.u5a61u9509u7aa6_2.婡锉窦(鼾觛项塘灅荩钭蘸烞愯堣, request, intent.getData());
        } else if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            return com.paypal.android.sdk.onetouch.core.sdk.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2.棞佹掰檅嬚挋戸澀景鑯琿(鼾觛项塘灅荩钭蘸烞愯堣, request, intent);
        }

        request.昔卉(context, u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2.Cancel, null);
        return new Result();
    }

    @u5c8du88cfu8caau66f9u6579u7435u665bu68fcu6b06u9540u9554u65cd_2
    public static String 鼾觛项塘灅荩钭蘸烞愯堣(Context context) {
        return u7c23u6745u9c37u592eu55ebu87eau5c34u956du8628u856bu8de1.u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(context);
    }
}
