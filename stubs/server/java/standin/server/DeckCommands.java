// Stand-in server: the deck preview's and export's commands: the preview page and the decks it asks for, the export converter (1073 PDF, 1074 images) and the rename check (1011).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * <ul>
 * <li>GET /h5/preview?type=0|2: the preview page. It calls the app's trans_obj.loadJosn(type); the
 * app answers getPreviewJSON / previewWorkID / sendUserInfo with DES-encrypted parameters, which the
 * page posts to /h5/deck {key: 1059 | 1061 | 1053, data}; startDownload() hands the deck's address
 * to trans_obj.startDownload.</li>
 * <li>POST /h5/deck: 1059 previewTemplate {templateId} → the template's deck; 1061 pptRecordJson
 * {taskId} → the user's work; 1053 pptTaskStream {outlineId, templateId} → a new work made from
 * the saved outline. Answers {code: 200, data: {url}} or {code: 400, message}.</li>
 * <li>POST /converter/api/c=1073 (to PDF) or c=1074 (to images), body DES-encrypted
 * {base, cmd, param: {fileType, url}} → {code: "200", data: url of the result} or {code, desinfo}.</li>
 * </ul>
 */
final class DeckCommands {
    /** Words the rename check (1011) refuses. */
    static final String[] SENSITIVE_WORDS = {"赌博", "毒品", "诈骗"};
    private static final String PAGE = "<!doctype html><html><head><meta charset=\"utf-8\"></head><body><div id=\"deck\"></div><script>\n"
            + "var deckUrl = '';\n"
            + "function ask(key, data) {\n"
            + "  fetch('/h5/deck', {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'},\n"
            + "    body: 'key=' + key + '&data=' + encodeURIComponent(data)}).then(function (r) { return r.json(); }).then(function (j) {\n"
            + "    if (j.code == 200) { deckUrl = j.data.url; document.getElementById('deck').textContent = deckUrl; }\n"
            + "    if (key == '1053') { trans_obj.endFlow(j.code, j.message); }\n"
            + "    else if (j.code == 200) { trans_obj.loadSuccess(200, ''); } else { trans_obj.error(j.code, j.message); }\n"
            + "  });\n"
            + "}\n"
            + "function getPreviewJSON(d) { ask('1059', d); }\n"
            + "function previewWorkID(d) { ask('1061', d); }\n"
            + "function sendUserInfo(d) { ask('1053', d); }\n"
            + "function startDownload() { trans_obj.startDownload(deckUrl); }\n"
            + "function executiveEdit() {}\n"
            + "trans_obj.loadJosn(new URLSearchParams(location.search).get('type'));\n"
            + "</script></body></html>";

    private final AppServer server;
    private final ServerState state;
    private final MgCommands mg;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    DeckCommands(AppServer server, ServerState state, MgCommands mg) {
        this.server = server;
        this.state = state;
        this.mg = mg;
    }

    void register(Map<String, AppServer.Command> commands) {
        commands.put("1011", new AppServer.Command(true, this::sensitivityCheck));
    }

    static boolean serves(String path) {
        return path.equals("/h5/preview") || path.equals("/h5/deck") || path.startsWith("/converter/api");
    }

    void serve(HttpExchange exchange, String path, String address) throws IOException {
        String body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/h5/preview")) {
            body = PAGE;
            type = "text/html; charset=utf-8";
        } else if (path.equals("/h5/deck")) {
            Map<String, String> form = AppServer.parseForm(new String(AppServer.readBytes(exchange), StandardCharsets.UTF_8));
            body = gson.toJson(deck(form.getOrDefault("key", ""), form.getOrDefault("data", "")));
        } else {
            body = gson.toJson(convert(address, new String(AppServer.readBytes(exchange), StandardCharsets.UTF_8)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** 1011: {content}; a text with a refused word answers its words as {illegalTexts} in the message. */
    private AppServer.Reply sensitivityCheck(AppServer.Call call) {
        String content = call.param("content");
        for (String word : SENSITIVE_WORDS) {
            if (content.contains(word)) {
                return AppServer.Reply.error("400", gson.toJson(Collections.singletonMap("illegalTexts", Collections.singletonList(word))));
            }
        }
        return AppServer.Reply.ok("success").put("illegalTexts", Collections.emptyList());
    }

    private Map<String, Object> deck(String key, String data) {
        JsonObject request = decrypt(data, key);
        if (request == null) {
            return answer(400, "参数错误", null);
        }
        JsonObject base = object(request, "base");
        JsonObject param = object(request, "param");
        String url;
        if ("1059".equals(key)) {
            MgCatalog.Template t = MgCatalog.template(str(param, "templateId"));
            url = t == null ? null : mg.templateDeck(t);
        } else if ("1061".equals(key)) {
            url = mg.workDeck(str(base, "userid"), str(param, "taskId"));
        } else if ("1053".equals(key)) {
            ServerState.Account account = state.account(str(base, "userid"));
            if (account == null) {
                return answer(400, AppServer.NOT_LOGGED_IN, null);
            }
            if (!account.isVip() && account.coins < AppServer.OUTLINE_COST) {
                return answer(400, AppServer.QUOTA_USED_UP, null);
            }
            url = mg.generate(account, str(param, "outlineId"), str(param, "templateId"));
        } else {
            return answer(400, "参数错误", null);
        }
        return url == null ? answer(400, "PPT不存在", null) : answer(200, "success", Collections.singletonMap("url", url));
    }

    private Map<String, Object> convert(String address, String body) {
        String command = address.replaceFirst("^.*?c=(\\d+).*$", "$1");
        JsonObject request = decrypt(body, command);
        if (request == null || !("1073".equals(command) || "1074".equals(command))) {
            return failure("400", "参数错误");
        }
        JsonObject base = object(request, "base");
        if (state.sessionAccount(str(base, "userid"), str(base, "sid")) == null) {
            return failure("401", AppServer.NOT_LOGGED_IN);
        }
        String source = str(object(request, "param"), "url");
        String key = keyOf(source);
        ServerState.StoredFile file = key.isEmpty() ? null : state.file(key);
        if (file == null) {
            return failure("404", "文件不存在");
        }
        String suffix = "1073".equals(command) ? "pdf" : "png";
        byte[] converted = DeckFiles.convert(file.bytes, suffix);
        if (converted == null) {
            return failure("400", "不支持的文件类型");
        }
        String resultKey = MgCommands.convertedKey(Integer.toHexString(key.hashCode()), key, suffix);
        state.storeFile(resultKey, "pdf".equals(suffix) ? "application/pdf" : "image/png", converted);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("data", server.fileUrl(resultKey));
        return answer;
    }

    /** The stored file an address of this server names: a cloud file, or one served under /ppt/. */
    private String keyOf(String url) {
        String key = server.keyOfUrl(url);
        if (!key.isEmpty() || !url.startsWith(server.getUrl() + "/ppt/")) {
            return key;
        }
        try {
            return new URI(url.replace(" ", "%20")).getPath().substring(1);
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> failure(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("desinfo", message);
        return answer;
    }

    /** The app's Base64DES.encrypt2 undone: DES keyed by "sqx" + key + "pptzzy", then Base64. */
    static JsonObject decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(("sqx" + key + "pptzzy").getBytes(StandardCharsets.UTF_8))));
            String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(data.trim())), StandardCharsets.UTF_8);
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject object(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
