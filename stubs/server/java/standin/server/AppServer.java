// Stand-in for the app's server: the numbered command gateway, the streamed outline and the cloud file storage, over HTTP on loopback.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app posts form fields {cmd, param (JSON), base (JSON: userid, sid, deviceid, token, ...)} to
 * one of three gateway paths; the command number is the "c=" value in the address:
 * <ul>
 * <li>/aippt/api/c=ID&... (PPT commands): {code: 200 | 400, message, data: {...}}</li>
 * <li>/ppt/api.php?c=ID&... (account and common commands): {status: "0" | other, descinfo, ...}</li>
 * <li>/chat/api/c=ID&... (keyword commands): {code, message, data: {...}}</li>
 * </ul>
 * The streamed outline is POST /aippt/stream/{kind} with JSON {base, param}, answered as
 * server-sent events whose data is {code, type: stream|tree|id, message, data}.
 * <p>
 * Start: {@code AppServer server = AppServer.start(0);} (0 = any free port), then point the app
 * at {@link #getUrl()} through the system property {@code ppty.server.url}.
 */
public class AppServer {
    public static final String NOT_LOGGED_IN = "用户id不存在";
    public static final String QUOTA_USED_UP = "次数已用完";
    /** Coins one outline costs a non-VIP account (the app shows coins / 2 as free uses). */
    public static final int OUTLINE_COST = 2;

    private static final Pattern COMMAND_ID = Pattern.compile("[?/&]c=(\\d+)");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerState state = new ServerState();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private MgCommands mg;
    private DeckCommands deck;
    private ServiceCommands service;

    /** One numbered command: whether it needs a session, and what it does. */
    static class Command {
        final boolean needsSession;
        final Handler handler;

        Command(boolean needsSession, Handler handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    /** A command as received. account is the session's account, or null. */
    static class Call {
        String id;
        JsonObject param;
        JsonObject base;
        ServerState.Account account;

        String param(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** The answer: ok with fields, or an error with a status code and message. */
    static class Reply {
        final boolean ok;
        final String status;
        final String message;
        final Map<String, Object> fields = new LinkedHashMap<>();
        boolean hasData;
        Object data;

        private Reply(boolean ok, String status, String message) {
            this.ok = ok;
            this.status = status;
            this.message = message;
        }

        static Reply ok(String message) {
            return new Reply(true, "0", message);
        }

        static Reply error(String status, String message) {
            return new Reply(false, status, message);
        }

        Reply put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        /** Answers data itself (null leaves it out) instead of the fields. */
        Reply data(Object data) {
            this.data = data;
            this.hasData = true;
            return this;
        }
    }

    private AppServer(int port) throws IOException {
        registerCommands();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the loopback address; port 0 takes any free port. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public ServerState state() {
        return state;
    }

    /** A paid order for the user (a test's or run's own call): the account becomes VIP for the months. */
    public String payOrder(String userId, int months) {
        return state.payOrder(userId, months);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The dispatch table: command number → handler. Later commands are added here. */
    private void registerCommands() {
        commands.put("1005", new Command(true, this::updateUserInfo));
        commands.put("1043", new Command(true, this::deductCoins));
        commands.put("1057", new Command(false, this::sendSmsCode));
        commands.put("1090", new Command(false, this::login));
        commands.put("1104", new Command(false, this::userNotice));
        commands.put("1106", new Command(false, this::accessToken));
        commands.put("1113", new Command(false, this::appConfig));
        commands.put("1117", new Command(true, this::consumeInfo));
        commands.put("1158", new Command(true, this::logout));
        commands.put("1037", new Command(true, this::unregister));
        commands.put("1092", new Command(false, this::numberFromToken));
        mg = new MgCommands(this, state);
        mg.register(commands);
        new OutlineCommands(state).register(commands);
        deck = new DeckCommands(this, state, mg);
        deck.register(commands);
        new PayCommands(state).register(commands);
        service = new ServiceCommands(this, state);
        service.register(commands);
    }

    // ---- commands ----

    private Reply sendSmsCode(Call call) {
        String telephone = call.param("telephone");
        if (!telephone.matches("1\\d{10}")) {
            return Reply.error("100002", "手机号格式不正确");
        }
        return Reply.ok("发送成功").put("authcode", Integer.parseInt(state.issueSmsCode(telephone)));
    }

    /**
     * Signs in (and on first use creates) the account named by authtype + authname. An "SMS"
     * sign-in needs a code that 1057 sent to that number.
     */
    private Reply login(Call call) {
        String authType = call.param("authtype");
        String authName = call.param("authname");
        if (authType.isEmpty() || authName.isEmpty()) {
            return Reply.error("100003", "登录信息不完整");
        }
        if ("SMS".equals(authType) && !state.takeSmsCode(authName)) {
            return Reply.error("100004", "请先获取验证码");
        }
        ServerState.Account account = state.findAccount(authType, authName);
        boolean first = account == null;
        if (first) {
            account = state.createAccount(authType, authName);
            account.authPassword = call.param("authpassword");
            account.authUnionid = call.param("authunionid");
            account.name = call.param("name");
            account.sex = call.param("sex").isEmpty() ? "2" : call.param("sex");
            account.qq = call.param("qq");
            account.weixin = call.param("weixin");
            account.telephone = "SMS".equals(authType) ? authName : call.param("telephone");
            account.email = call.param("email");
            account.photo = call.param("photo");
        }
        if (account.banned) {
            return Reply.error("100005", "账号已封禁");
        }
        String sid = state.openSession(account);
        return Reply.ok("登录成功")
                .put("userid", account.userId)
                .put("sid", sid)
                .put("name", account.name)
                .put("sex", account.sex)
                .put("qq", account.qq)
                .put("weixin", account.weixin)
                .put("telephone", account.telephone)
                .put("email", account.email)
                .put("photo", account.photo)
                .put("isFirstLogin", first);
    }

    private Reply logout(Call call) {
        state.closeSession(call.base == null ? null : str(call.base, "sid"));
        return Reply.ok("退出成功");
    }

    /** Deletes the signed-in account after checking the credentials that the app sends again. */
    private Reply unregister(Call call) {
        ServerState.Account a = call.account;
        if (!a.authType.equals(call.param("authtype")) || !a.authName.equals(call.param("authname"))) {
            return Reply.error("100006", "账号信息不符");
        }
        state.deleteAccount(a);
        return Reply.ok("注销成功");
    }

    /**
     * One-click log-in: the carrier's token stands for a phone number, which counts as verified for
     * the SMS log-in that follows.
     */
    private Reply numberFromToken(Call call) {
        String telephone = state.takeNumberToken(call.param("accessToken"));
        if (telephone == null) {
            return Reply.error("100007", "一键登录失败");
        }
        state.issueSmsCode(telephone);
        return Reply.ok("获取成功").put("telephone", telephone);
    }

    private Reply updateUserInfo(Call call) {
        ServerState.Account a = call.account;
        a.name = call.param("name");
        a.sex = call.param("sex");
        a.qq = call.param("qq");
        a.telephone = call.param("telephone");
        a.weixin = call.param("weixin");
        a.email = call.param("email");
        a.photo = call.param("photo");
        return Reply.ok("修改成功");
    }

    private Reply accessToken(Call call) {
        String token = state.issueToken();
        return Reply.ok("").put("access_token", token).put("expires_time", state.tokenExpiry(token));
    }

    private Reply consumeInfo(Call call) {
        ServerState.Account a = call.account;
        return Reply.ok("")
                .put("userid", a.userId)
                .put("coins", String.valueOf(a.coins))
                .put("vipStatus", a.isVip() ? "1" : "0")
                .put("vipendtime", a.vipEndText())
                .put("ainum", "0")
                .put("ailimit", "0")
                .put("seniornum", "0")
                .put("seniorlimit", "0")
                .put("originalnum", "0")
                .put("originallimit", "0");
    }

    private Reply deductCoins(Call call) {
        int count;
        try {
            count = (int) Double.parseDouble(call.param("consumecoins"));
        } catch (NumberFormatException e) {
            return Reply.error("100006", "参数错误");
        }
        if (count < 0 || !state.deduct(call.account, count)) {
            return Reply.error("100010", QUOTA_USED_UP);
        }
        return Reply.ok("扣除成功").put("coins", String.valueOf(call.account.coins));
    }

    private Reply userNotice(Call call) {
        return Reply.ok("");
    }

    private Reply appConfig(Call call) {
        Map<String, Object> user = new HashMap<>();
        user.put("userid", call.account == null ? "" : call.account.userId);
        user.put("status", call.account != null && call.account.banned ? "1" : "0");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("pptBaseUrl", getUrl() + "/ppt/");
        config.put("pptPreviewUrl", getUrl() + "/h5/preview?type=");
        config.put("pcLink", getUrl() + "/pc");
        config.put("newVersionCode", state.newVersionCode);
        config.put("newVersionDesc", state.newVersionDesc);
        config.put("newVersionUrl", state.newVersionUrl);
        config.put("nextReleaseVersion", state.nextReleaseVersion);
        config.put("banNum", 3);
        config.put("chargeVersion", 1);
        config.put("couponTime", 0);
        config.put("equityPicUrl", "");
        config.put("contactUsTelephone", "400-000-0000");
        config.put("customerService", false);
        // The channels whose users get the chat with customer service: the plain build ("") and the Xiaomi build.
        config.put("customerServiceList", Arrays.asList("", "xiaomi2"));
        config.put("showWechatPay", true);
        config.put("markdown", true);
        config.put("maxFileSize", 10L * 1024 * 1024);
        config.put("maxHistory", 10);
        config.put("baseUrl", getUrl() + "/h5/preview?type=");
        config.put("record", Collections.singletonMap("downloadCount", MgCommands.DAILY_DOWNLOADS));
        return Reply.ok("").put("users", Collections.singletonList(user)).put("config", config);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String address = query == null ? path : path + "?" + query;
            if (path.startsWith("/aippt/stream/") && MgCommands.isStream(path.substring("/aippt/stream/".length()))) {
                JsonObject request = parseObject(readBody(exchange));
                mg.stream(exchange, path.substring("/aippt/stream/".length()),
                        request.has("base") && request.get("base").isJsonObject() ? request.getAsJsonObject("base") : new JsonObject(),
                        request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : new JsonObject());
            } else if (path.startsWith("/aippt/stream/")) {
                streamOutline(exchange, path.substring("/aippt/stream/".length()));
            } else if (path.equals("/convert") && "POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 200, mg.convert(parseForm(readBody(exchange))));
            } else if (path.equals("/convert/task")) {
                respond(exchange, 200, mg.task(parseForm(query == null ? "" : query).getOrDefault("taskId", "")));
            } else if (path.startsWith("/xiaomi/")) {
                respond(exchange, 200, state.xiaomi.serve(path.substring("/xiaomi/".length()), query, readBody(exchange)));
            } else if (DeckCommands.serves(path)) {
                deck.serve(exchange, path, address);
            } else if (path.startsWith("/aippt/api")) {
                respond(exchange, 200, gateway(address, exchange, false));
            } else if (path.startsWith("/ppt/api.php")) {
                respond(exchange, 200, gateway(address, exchange, true));
            } else if (path.startsWith("/ppt/") && "GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, exchange.getRequestURI().getPath().substring(1));
            } else if (path.equals("/retain/event") && "POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 200, service.retainEvent(parseObject(readBody(exchange))));
            } else if (path.startsWith("/chat/api")) {
                respond(exchange, 200, gateway(address, exchange, false));
            } else if (path.equals("/oss/upload") && "POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 200, storeUpload(exchange, query));
            } else if (path.startsWith("/oss/files/") && "GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, exchange.getRequestURI().getPath().substring("/oss/files/".length()));
            } else {
                respond(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            }
        } catch (Exception e) {
            respond(exchange, 500, "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        } finally {
            exchange.close();
        }
    }

    private String gateway(String address, HttpExchange exchange, boolean statusForm) throws IOException {
        Matcher m = COMMAND_ID.matcher(address);
        Map<String, String> form = parseForm(readBody(exchange));
        Call call = new Call();
        call.id = m.find() ? m.group(1) : "";
        call.param = parseObject(form.get("param"));
        call.base = parseObject(form.get("base"));
        call.account = state.sessionAccount(str(call.base, "userid"), str(call.base, "sid"));
        Command command = commands.get(call.id);
        Reply reply;
        if (command == null) {
            reply = Reply.error("100000", "未知命令 " + call.id);
        } else if (command.needsSession && call.account == null) {
            reply = Reply.error("100001", NOT_LOGGED_IN);
        } else if (!statusForm && call.account != null && call.account.banned) {
            reply = Reply.error("406", "账号已封禁");
        } else {
            reply = command.handler.handle(call);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        if (statusForm) {
            body.put("status", reply.status);
            body.put("descinfo", reply.message);
            body.putAll(reply.fields);
        } else {
            body.put("code", reply.ok ? 200 : "406".equals(reply.status) ? 406 : 400);
            body.put("message", reply.ok ? "success" : reply.message);
            body.put("data", reply.hasData ? reply.data : reply.fields);
        }
        return gson.toJson(body);
    }

    /**
     * Streams an outline computed from the input. Kinds: outline / integrationOutline (topic),
     * pluginOutline / tiradeOutline (file), outlineByOutline (the user's outline text), yearEndOutline
     * (the year-end report's answers).
     */
    private void streamOutline(HttpExchange exchange, String kind) throws IOException {
        JsonObject request = parseObject(readBody(exchange));
        JsonObject base = request.has("base") && request.get("base").isJsonObject() ? request.getAsJsonObject("base") : new JsonObject();
        JsonObject param = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : new JsonObject();
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        ServerState.Account account = state.sessionAccount(str(base, "userid"), str(base, "sid"));
        if (account == null) {
            sendEvent(out, 1, event("401", "stream", NOT_LOGGED_IN, null));
            return;
        }
        if (account.banned) {
            sendEvent(out, 1, event("406", "stream", "账号已封禁", null));
            return;
        }
        if (!account.isVip() && account.coins < OUTLINE_COST) {
            sendEvent(out, 1, event("400", "stream", QUOTA_USED_UP, null));
            return;
        }
        OutlineWriter.Item root;
        switch (kind) {
            case "outlineByOutline":
                root = OutlineWriter.fromOutlineText(str(param, "outlineText"));
                break;
            case "pluginOutline":
            case "tiradeOutline":
                String content = str(param, "content");
                root = OutlineWriter.fromTopic(OutlineWriter.documentTopic(content,
                                state.file(keyOfUrl(OutlineWriter.fileUrl(content)))),
                        str(param, "language"), str(param, "sheet"), "tiradeOutline".equals(kind));
                break;
            case "yearEndOutline":
                root = OutlineWriter.fromYearEnd(str(param, "job"), str(param, "achievement"),
                        str(param, "challenge"), str(param, "experience"), str(param, "prospect"));
                break;
            case "outline":
            case "integrationOutline":
                root = OutlineWriter.fromTopic(str(param, "mainIdea"), str(param, "language"),
                        str(param, "sheet"), "integrationOutline".equals(kind));
                break;
            default:
                sendEvent(out, 1, event("404", "stream", "unknown stream " + kind, null));
                return;
        }
        if (root.text.isEmpty() && root.children == null) {
            sendEvent(out, 1, event("400", "stream", "请输入内容", null));
            return;
        }
        List<OutlineWriter.Item> items = OutlineWriter.flatten(root);
        int n = 0;
        for (OutlineWriter.Item item : items) {
            sendEvent(out, ++n, event("200", "stream", "", item));
        }
        sendEvent(out, ++n, event("200", "tree", "", root));
        sendEvent(out, ++n, event("200", "id", "", state.saveOutline(new ArrayList<>(items))));
        state.deduct(account, OUTLINE_COST);
    }

    /**
     * Cloud storage: POST /oss/upload?type=...&name=... with the file's bytes as the body; the file
     * is kept under type/name and served on GET at the URL answered in data.url.
     */
    private String storeUpload(HttpExchange exchange, String query) throws IOException {
        Map<String, String> form = parseForm(query == null ? "" : query);
        String type = form.getOrDefault("type", "");
        String name = form.getOrDefault("name", "");
        Map<String, Object> body = new LinkedHashMap<>();
        if (name.isEmpty() || name.contains("/") || type.contains("/")) {
            body.put("code", 400);
            body.put("message", "文件名不正确");
            return gson.toJson(body);
        }
        String key = type.isEmpty() ? name : type + "/" + name;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        state.storeFile(key, contentType == null ? "application/octet-stream" : contentType, readBytes(exchange));
        body.put("code", 200);
        body.put("message", "success");
        body.put("data", Collections.singletonMap("url", fileUrl(key)));
        return gson.toJson(body);
    }

    /** The address a stored file is served at. */
    String fileUrl(String key) {
        StringBuilder url = new StringBuilder(getUrl()).append("/oss/files");
        for (String segment : key.split("/")) {
            url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    /** The stored file's key in an address made by fileUrl, else "". */
    String keyOfUrl(String url) {
        String prefix = getUrl() + "/oss/files/";
        if (url == null || !url.startsWith(prefix)) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (String segment : url.substring(prefix.length()).split("/")) {
            if (key.length() > 0) {
                key.append('/');
            }
            key.append(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return key.toString();
    }

    private void serveFile(HttpExchange exchange, String key) throws IOException {
        ServerState.StoredFile file = state.file(key);
        if (file == null) {
            respond(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length == 0 ? -1 : file.bytes.length);
        exchange.getResponseBody().write(file.bytes);
    }

    private Map<String, Object> event(String code, String type, String message, Object data) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("code", Integer.parseInt(code));
        event.put("type", type);
        event.put("message", message);
        event.put("data", data);
        return event;
    }

    private void sendEvent(OutputStream out, int id, Map<String, Object> event) throws IOException {
        String text = "id: " + id + "\nevent: message\ndata: " + gson.toJson(event) + "\n\n";
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    static byte[] readBytes(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Runs the server until the process ends: {@code java standin.server.AppServer [port]}. */
    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in on " + server.getUrl());
        Thread.currentThread().join();
    }
}
