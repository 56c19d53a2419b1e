package tracking;

import com.mg.pptzj.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad-attribution events (registration, payment) to the app's analytics.
 */
public class TrackingHelper {

    public static void reportPayment(String contentType, String contentName, String contentId, int contentNumber,
                                     String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Map<String, String> map = new HashMap<>();
        map.put("content_type", contentType);
        map.put("content_name", contentName);
        map.put("content_id", contentId);
        map.put("content_number", String.valueOf(contentNumber));
        map.put("payment_channel", paymentChannel);
        map.put("currency", currency);
        map.put("is_success", String.valueOf(isSuccess));
        map.put("currency_amount", String.valueOf(currencyAmount));
        MobclickAgent.onEvent(BaseApplication.getInstance(), "purchase", map);
    }

    public static void reportRegister(String method, boolean isSuccess) {
        Map<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("is_success", String.valueOf(isSuccess));
        MobclickAgent.onEvent(BaseApplication.getInstance(), "register", map);
    }
}
