// Stand-in server: VIP products, orders, coupons, redeem codes, bills and invoices.
package standin.server;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Orders are placed by the app (1127) and stay unpaid: only a test's or run's own call to
 * {@link ServerState#payOrder(String)} pays one, and a paid order is what makes an account VIP.
 * A paid order is a bill (1160) that an invoice can be asked for (1161) and read back (1162).
 * The bill and coupon lists are commands 1160 and 1163: the app's code names no number for them.
 */
final class PayCommands {
    /** The VIP products (1041): productId, title, months, price, promotion price. */
    static final List<Map<String, String>> PRODUCTS = Collections.unmodifiableList(Arrays.asList(
            product("pptzzy.life", "终身会员", "1200", "598", "398"),
            product("pptzzy.year", "年度会员", "12", "298", "198"),
            product("pptzzy.month", "月度会员", "1", "45", "30")));

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final ServerState state;

    PayCommands(ServerState state) {
        this.state = state;
    }

    void register(Map<String, AppServer.Command> commands) {
        commands.put("1041", new AppServer.Command(false, this::products));
        commands.put("1127", new AppServer.Command(true, this::createOrder));
        commands.put("1128", new AppServer.Command(true, this::queryOrder));
        commands.put("1140", new AppServer.Command(true, this::redeemCode));
        commands.put("1160", new AppServer.Command(true, this::bills));
        commands.put("1161", new AppServer.Command(true, this::applyInvoice));
        commands.put("1162", new AppServer.Command(true, this::invoiceStatus));
        commands.put("1163", new AppServer.Command(true, this::coupons));
    }

    private static Map<String, String> product(String id, String title, String quantity, String price, String promotionPrice) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("productId", id);
        p.put("title", title);
        p.put("quantity", quantity);
        p.put("price", price);
        p.put("promotionPrice", promotionPrice);
        return p;
    }

    static Map<String, String> product(String productId) {
        for (Map<String, String> p : PRODUCTS) {
            if (p.get("productId").equals(productId)) {
                return p;
            }
        }
        return null;
    }

    private AppServer.Reply products(AppServer.Call call) {
        return AppServer.Reply.ok("").put("product", PRODUCTS);
    }

    /**
     * {type, fee, originPrice, productName, payway}: payway "wxpay" answers WeChat's pay request
     * fields, "alipay" Alipay's order string; without one (the Xiaomi channel) just the order number.
     */
    private AppServer.Reply createOrder(AppServer.Call call) {
        Map<String, String> product = product(call.param("productName"));
        if (product == null) {
            return AppServer.Reply.error("100020", "商品不存在");
        }
        ServerState.Order order = state.createOrder(call.account.userId, Integer.parseInt(product.get("quantity")));
        order.productName = product.get("productId");
        order.fee = call.param("fee");
        order.payway = call.param("payway");
        AppServer.Reply reply = AppServer.Reply.ok("下单成功").put("out_trade_no", order.outTradeNo);
        if ("wxpay".equals(order.payway)) {
            reply.put("partnerid", "1900000109")
                    .put("prepayid", "wx" + order.outTradeNo)
                    .put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timestamp", String.valueOf(order.createdAt / 1000))
                    .put("package", "Sign=WXPay")
                    .put("sign", Integer.toHexString((order.outTradeNo + order.fee).hashCode()));
        } else if ("alipay".equals(order.payway)) {
            reply.put("order_string", "out_trade_no=" + order.outTradeNo + "&total_amount=" + order.fee
                    + "&subject=" + product.get("title"));
        }
        return reply;
    }

    /** {out_trade_no}: the order's state, TRADE_SUCCESS once paid. */
    private AppServer.Reply queryOrder(AppServer.Call call) {
        ServerState.Order order = state.order(call.param("out_trade_no"));
        if (order == null || !order.userId.equals(call.account.userId)) {
            return AppServer.Reply.error("100021", "订单不存在");
        }
        return AppServer.Reply.ok("")
                .put("result", Collections.singletonMap("orderStatus", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
    }

    private AppServer.Reply redeemCode(AppServer.Call call) {
        if (!state.redeem(call.account, call.param("code").trim())) {
            return AppServer.Reply.error("100022", "兑换码无效或已使用");
        }
        return AppServer.Reply.ok("兑换成功");
    }

    /** The account's paid orders, newest first, each with its invoice. Type 12 is a VIP purchase. */
    private AppServer.Reply bills(AppServer.Call call) {
        List<ServerState.Order> orders = state.orders(call.account.userId);
        orders.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Map<String, String>> history = new ArrayList<>();
        for (ServerState.Order order : orders) {
            if (!order.paid) {
                continue;
            }
            Map<String, String> product = product(order.productName);
            Map<String, String> bill = new LinkedHashMap<>(order.invoice);
            bill.put("id", order.outTradeNo);
            bill.put("bill_id", order.outTradeNo);
            bill.put("tradeno", order.outTradeNo);
            bill.put("userid", order.userId);
            bill.put("type", "12");
            bill.put("fee", order.fee);
            bill.put("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(order.createdAt), ZoneId.systemDefault()).format(TIME));
            bill.put("desc", product == null ? "会员" : product.get("title"));
            bill.put("from_desc", order.payway);
            bill.put("state", order.invoiceState);
            bill.put("state_msg", order.invoiceNote);
            history.add(bill);
        }
        return AppServer.Reply.ok("").put("history", history);
    }

    private static final List<String> INVOICE_FIELDS = Arrays.asList("invoice_type", "header_type", "header_title",
            "tax_id", "email", "phone", "id_card", "enterprise_phone", "enterprise_address", "open_bank", "bank_account", "remark");

    /** Asks for the invoice of a paid bill that has none under review or issued; it goes under review. */
    private AppServer.Reply applyInvoice(AppServer.Call call) {
        ServerState.Order order = state.order(call.param("bill_id"));
        if (order == null || !order.paid || !order.userId.equals(call.account.userId)) {
            return AppServer.Reply.error("100023", "账单不存在");
        }
        if ("1".equals(order.invoiceState) || "3".equals(order.invoiceState)) {
            return AppServer.Reply.error("100024", "该账单已申请开票");
        }
        if (call.param("header_title").isEmpty() || call.param("email").isEmpty() || call.param("phone").isEmpty()
                || ("1".equals(call.param("header_type")) && call.param("tax_id").isEmpty())) {
            return AppServer.Reply.error("100025", "请填写完整的信息");
        }
        synchronized (state) {
            order.invoice.clear();
            for (String field : INVOICE_FIELDS) {
                order.invoice.put(field, call.param(field));
            }
            order.invoiceState = "1";
            order.invoiceNote = "";
        }
        return AppServer.Reply.ok("申请成功");
    }

    private AppServer.Reply invoiceStatus(AppServer.Call call) {
        ServerState.Order order = state.order(call.param("bill_id"));
        Map<String, Object> result = new LinkedHashMap<>();
        if (order == null || !order.userId.equals(call.account.userId)) {
            result.put("success", false);
            result.put("msg", "账单不存在");
        } else {
            result.put("success", true);
            result.put("state", order.invoiceState);
            result.put("state_msg", order.invoiceNote);
        }
        return AppServer.Reply.ok("").put("result", result);
    }

    /** The account's coupons that have not ended. */
    private AppServer.Reply coupons(AppServer.Call call) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, String>> valid = new ArrayList<>();
        for (Map<String, String> coupon : state.coupons.getOrDefault(call.account.userId, Collections.emptyList())) {
            if (Long.parseLong(coupon.get("end_time")) > now) {
                valid.add(coupon);
            }
        }
        return AppServer.Reply.ok("").put("coupo", valid);
    }
}
