// Stand-in for the app's server: the state it keeps (accounts, SMS codes, sessions, tokens, quota and VIP, outlines, uploaded files).
package standin.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the stand-in server remembers. A new account gets {@link #TRIAL_COINS} trial coins
 * and is not VIP; only {@link #payOrder} (called by a test or run) makes it VIP.
 */
public class ServerState {
    public static final int TRIAL_COINS = 4;
    public static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final DateTimeFormatter VIP_END = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Account {
        public final String userId;
        public final String authType;
        public final String authName;
        public String authPassword = "";
        public String authUnionid = "";
        public String name = "";
        public String sex = "2";
        public String qq = "";
        public String weixin = "";
        public String telephone = "";
        public String email = "";
        public String photo = "";
        public int coins = TRIAL_COINS;
        public LocalDateTime vipEnd;
        public boolean banned;
        public int logins;

        Account(String userId, String authType, String authName) {
            this.userId = userId;
            this.authType = authType;
            this.authName = authName;
        }

        public boolean isVip() {
            return vipEnd != null && vipEnd.isAfter(LocalDateTime.now());
        }

        public String vipEndText() {
            return vipEnd == null ? "" : vipEnd.format(VIP_END);
        }
    }

    public static class Order {
        public final String outTradeNo;
        public final String userId;
        public final int months;
        public boolean paid;
        public final long createdAt = System.currentTimeMillis();
        public String productName = "";
        public String fee = "";
        public String payway = "";
        /** The invoice for this bill (1161): "0" none, "1" under review, "2" rejected, "3" issued. */
        public String invoiceState = "0";
        public String invoiceNote = "";
        public final Map<String, String> invoice = new HashMap<>();

        Order(String outTradeNo, String userId, int months) {
            this.outTradeNo = outTradeNo;
            this.userId = userId;
            this.months = months;
        }
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, Account> accountsById = new HashMap<>();
    private final Map<String, String> accountIdByAuth = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> numberTokens = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> redeemCodes = new HashMap<>();
    /** Coupons handed to an account (by a test or run), by user id: price, desc, start_time and end_time in seconds. */
    public final Map<String, List<Map<String, String>>> coupons = java.util.Collections.synchronizedMap(new HashMap<>());
    /** The Xiaomi SDK's servers (app check, account log-in, orders), reached under /xiaomi/. */
    public final XiaomiSdk xiaomi = new XiaomiSdk(this);
    private final Map<String, List<OutlineWriter.Item>> outlines = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(100001);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final Random random = new Random();

    /** The mine tab's services: feedback and ratings (1112), PC log-ins by scanned scene (1159), analytics events. */
    public final List<Map<String, String>> feedback = java.util.Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> pcLogins = java.util.Collections.synchronizedMap(new HashMap<>());
    public final List<String> reportEvents = java.util.Collections.synchronizedList(new ArrayList<>());
    /** How many of the next analytics events are refused with an error status (a test's own call). */
    public final AtomicInteger eventsToRefuse = new AtomicInteger();
    /** The release the app checks on each resume (1113): newest code, its notes and APK address, and the kill-switch version. */
    public volatile String newVersionCode = "0";
    public volatile String newVersionDesc = "";
    public volatile String newVersionUrl = "";
    public volatile String nextReleaseVersion = "0";

    public synchronized String issueSmsCode(String telephone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(telephone, code);
        // The stand-in's SMS gateway: the message goes to the console.
        System.out.println("SMS to " + telephone + ": " + code);
        return code;
    }

    public synchronized String lastSmsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** What the carrier would know: the phone number a one-click token stands for (set by a test or run). */
    public synchronized void putNumberToken(String token, String telephone) {
        numberTokens.put(token, telephone);
    }

    /** The phone a token stands for; the one the run names (system property signin.onelogin) is its own token. */
    public synchronized String takeNumberToken(String token) {
        String telephone = numberTokens.remove(token);
        String named = System.getProperty("signin.onelogin", "");
        return telephone == null && !named.isEmpty() && named.equals(token) ? named : telephone;
    }

    public synchronized void deleteAccount(Account account) {
        accountsById.remove(account.userId);
        accountIdByAuth.values().removeIf(account.userId::equals);
        sessions.values().removeIf(account.userId::equals);
    }

    public synchronized boolean takeSmsCode(String telephone) {
        return smsCodes.remove(telephone) != null;
    }

    public synchronized Account findAccount(String authType, String authName) {
        String id = accountIdByAuth.get(authType + "/" + authName);
        return id == null ? null : accountsById.get(id);
    }

    public synchronized Account createAccount(String authType, String authName) {
        Account account = new Account(String.valueOf(nextUserId.getAndIncrement()), authType, authName);
        accountsById.put(account.userId, account);
        accountIdByAuth.put(authType + "/" + authName, account.userId);
        return account;
    }

    public synchronized Account account(String userId) {
        return accountsById.get(userId);
    }

    public synchronized String openSession(Account account) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, account.userId);
        account.logins++;
        return sid;
    }

    public synchronized void closeSession(String sid) {
        sessions.remove(sid);
    }

    /**
     * The account whose session matches both ids, or null.
     */
    public synchronized Account sessionAccount(String userId, String sid) {
        if (userId == null || sid == null || !userId.equals(sessions.get(sid))) {
            return null;
        }
        return accountsById.get(userId);
    }

    public synchronized String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return token;
    }

    public synchronized long tokenExpiry(String token) {
        Long expiry = tokens.get(token);
        return expiry == null ? 0 : expiry;
    }

    /**
     * Records a paid order of the given months for the user and extends the VIP period. This is
     * the only way an account becomes VIP; tests and runs call it themselves.
     */
    public synchronized String payOrder(String userId, int months) {
        Account account = accountsById.get(userId);
        if (account == null) {
            throw new IllegalArgumentException("no account " + userId);
        }
        Order order = createOrder(userId, months);
        payOrder(order.outTradeNo);
        return order.outTradeNo;
    }

    /** An order the app placed (1127): unpaid until a test or run pays it with {@link #payOrder(String)}. */
    public synchronized Order createOrder(String userId, int months) {
        Order order = new Order("T" + System.currentTimeMillis() + nextOrder.getAndIncrement(), userId, months);
        orders.put(order.outTradeNo, order);
        return order;
    }

    public synchronized Order order(String outTradeNo) {
        return orders.get(outTradeNo);
    }

    /** Pays an order the app placed (a test's or run's own call); its account becomes VIP for the order's months. */
    public synchronized void payOrder(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null || order.paid) {
            throw new IllegalArgumentException("no unpaid order " + outTradeNo);
        }
        order.paid = true;
        extendVip(accountsById.get(order.userId), order.months);
    }

    private void extendVip(Account account, int months) {
        LocalDateTime from = account.isVip() ? account.vipEnd : LocalDateTime.now();
        account.vipEnd = from.plusMonths(months);
    }

    /** A redeem code worth the given months of VIP (issued by a test or run), good for one use. */
    public synchronized String issueRedeemCode(int months) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        redeemCodes.put(code, months);
        return code;
    }

    public synchronized boolean redeem(Account account, String code) {
        Integer months = redeemCodes.remove(code);
        if (months == null) {
            return false;
        }
        extendVip(account, months);
        return true;
    }

    public synchronized List<Order> orders(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId)) {
                list.add(order);
            }
        }
        return list;
    }

    /**
     * Takes count coins from a non-VIP account; a VIP account is not charged.
     */
    public synchronized boolean deduct(Account account, int count) {
        if (account.isVip()) {
            return true;
        }
        if (account.coins < count) {
            return false;
        }
        account.coins -= count;
        return true;
    }

    public synchronized String saveOutline(List<OutlineWriter.Item> items) {
        String id = UUID.randomUUID().toString().replace("-", "");
        outlines.put(id, items);
        return id;
    }

    /** Puts the edited items in place of the outline saved under id; false when there is none. */
    public synchronized boolean replaceOutline(String id, List<OutlineWriter.Item> items) {
        if (!outlines.containsKey(id)) {
            return false;
        }
        outlines.put(id, items);
        return true;
    }

    public synchronized List<OutlineWriter.Item> outline(String id) {
        return outlines.get(id);
    }

    public synchronized void storeFile(String key, String contentType, byte[] bytes) {
        files.put(key, new StoredFile(contentType, bytes));
    }

    public synchronized StoredFile file(String key) {
        return files.get(key);
    }
}
