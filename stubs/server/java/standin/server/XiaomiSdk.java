// Stand-in for the Xiaomi SDK's servers (app check, account log-in, service tokens, unified orders, store activities), under /xiaomi/ of the app server stand-in.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK signs each request's sorted parameters with the app key (HMAC-SHA1: Base64 for the
 * login server "milink/", hex for the order server "sdk/"). Only an app that a test registered, or
 * the one the run names in the system property "signin.xiaomi.app" (appId:appKey), with requests
 * signed by its key, passes the app check and gets answers; anything else is refused. A Xiaomi
 * account signs in only with the access token a test gave it, or as the account the run names in
 * "signin.xiaomi" (open id, access token and nickname all that name).
 * Orders are created unpaid; paying happens in the pay stand-in and on the app's server.
 */
public final class XiaomiSdk {
    private final ServerState state;
    private final Map<String, String> appKeys = new HashMap<>();
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, Long> anonymousIds = new HashMap<>();
    /** session → {uid, fuid, appId} */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(3150000001L);
    private boolean payOrdersAsMade;

    XiaomiSdk(ServerState state) {
        this.state = state;
    }

    /** The app id and key the SDK's console would know (a test's or run's own call). */
    public synchronized void registerApp(String appId, String appKey) {
        appKeys.put(appId, appKey);
    }

    /** A Xiaomi account that signs in with this access token (a test's or run's own call). */
    public synchronized void addAccount(String openId, String accessToken, String nickname) {
        accounts.put(openId, new String[]{accessToken, nickname, String.valueOf(nextId.getAndIncrement())});
    }

    /** From now on each unified order's app order is paid as it is made, as the pay app's server tells the app's (a test's own call). */
    public synchronized void payOrdersAsMade() {
        payOrdersAsMade = true;
    }

    /** The unified orders made so far: orderId, cpOrderId, productCode, feeValue, payType, uid. */
    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** Answers a request to path (below /xiaomi/) with the query and form body; the reply body. */
    synchronized String serve(String path, String query, String body) {
        Map<String, String> form = AppServer.parseForm(query == null ? "" : query);
        form.putAll(AppServer.parseForm(body == null ? "" : body));
        if (path.startsWith("storesdk/")) {
            return path.endsWith("anon/recv") ? "{\"code\":802,\"msg\":\"活动已结束\"}" : "{\"code\":200,\"data\":[]}";
        }
        boolean login = path.startsWith("milink/");
        if (!login && !path.startsWith("sdk/")) {
            return "";
        }
        String command = path.substring(path.indexOf('/') + 1);
        boolean signed = signedByApp(form, login);
        if ("init".equals(command)) {
            return "{\"retCode\":200,\"validateResult\":" + signed + "}";
        }
        if (!signed) {
            return login ? "{\"retCode\":401,\"code\":401}" : "";
        }
        String appId = form.get("appId");
        switch (command) {
            case "anonymousLogin":
                return anonymousLogin(appId, form.getOrDefault("code", ""));
            case "serviceToken":
                return serviceToken(form.getOrDefault("uuid", ""));
            case "loginThirdAccount":
                return loginThirdAccount(appId, form);
            case "createUnifiedOrder":
                return createUnifiedOrder(form);
            default:
                return "{\"retCode\":404,\"code\":404}";
        }
    }

    private String anonymousLogin(String appId, String code) {
        if (code.isEmpty()) {
            return "{\"retCode\":400}";
        }
        Long openId = anonymousIds.computeIfAbsent(appId + "/" + code, k -> nextId.getAndIncrement());
        String session = openSession(String.valueOf(openId), appId);
        return "{\"retCode\":200,\"openId\":" + openId + ",\"session\":\"" + session + "\",\"fuid\":" + openId
                + ",\"unionId\":\"u" + openId + "\"}";
    }

    private String serviceToken(String fuid) {
        for (Map.Entry<String, String[]> e : sessions.entrySet()) {
            if (e.getValue()[1].equals(fuid)) {
                return "{\"retCode\":200,\"serviceToken\":\"" + e.getValue()[0] + ":" + fuid + ":" + e.getKey() + "\"}";
            }
        }
        return "{\"retCode\":401}";
    }

    private String loginThirdAccount(String appId, Map<String, String> form) {
        String openId = form.getOrDefault("openId", "");
        if (!accounts.containsKey(openId) && !openId.isEmpty() && openId.equals(System.getProperty("signin.xiaomi"))) {
            addAccount(openId, openId, openId);
        }
        String[] account = accounts.get(openId);
        if (account == null || !account[0].equals(form.get("accessToken"))) {
            return "{\"code\":401}";
        }
        String uuid = account[2];
        String session = openSession(uuid, appId);
        return "{\"code\":200,\"uuid\":" + uuid + ",\"st\":\"" + uuid + ":" + uuid + ":" + session + "\",\"nickname\":\""
                + account[1] + "\",\"headimgurl\":\"\"}";
    }

    /** A bare "5010" when the app's order is paid already; "" when the session or product is unknown. */
    private String createUnifiedOrder(Map<String, String> form) {
        String[] session = sessions.get(form.getOrDefault("session", ""));
        if (session == null || !session[0].equals(form.get("uid"))) {
            return "";
        }
        ServerState.Order cpOrder = state.order(form.getOrDefault("cpOrderId", ""));
        if (cpOrder != null && cpOrder.paid) {
            return "5010";
        }
        String code = form.getOrDefault("productCode", "");
        Map<String, String> product = PayCommands.product(code.endsWith(".coupon") ? code.substring(0, code.length() - 7) : code);
        if (product == null) {
            return "";
        }
        long fee = Math.round(Double.parseDouble(product.get("promotionPrice")) * 100);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderId", "mi" + nextId.getAndIncrement());
        order.put("cpOrderId", form.getOrDefault("cpOrderId", ""));
        order.put("productCode", code);
        order.put("feeValue", String.valueOf(fee));
        order.put("payType", form.getOrDefault("payType", ""));
        order.put("uid", session[0]);
        orders.add(order);
        if (payOrdersAsMade && cpOrder != null) {
            state.payOrder(cpOrder.outTradeNo);
        }
        return "{\"orderId\":\"" + order.get("orderId") + "\",\"feeValue\":" + fee + ",\"displayName\":\"" + product.get("title") + "\"}";
    }

    private String openSession(String uid, String appId) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.values().removeIf(s -> s[0].equals(uid) && s[2].equals(appId));
        sessions.put(session, new String[]{uid, uid, appId});
        return session;
    }

    private boolean signedByApp(Map<String, String> form, boolean base64) {
        String appId = form.getOrDefault("appId", "");
        String[] named = System.getProperty("signin.xiaomi.app", "").split(":", 2);
        String key = appKeys.getOrDefault(appId, named.length == 2 && named[0].equals(appId) ? named[1] : null);
        String signature = form.get("signature");
        if (key == null || signature == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!"signature".equals(e.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] raw = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            String expected;
            if (base64) {
                expected = Base64.getEncoder().encodeToString(raw);
            } else {
                StringBuilder hex = new StringBuilder();
                for (byte b : raw) {
                    hex.append(String.format("%02x", b));
                }
                expected = hex.toString();
            }
            return expected.equals(signature);
        } catch (Exception e) {
            return false;
        }
    }

}
