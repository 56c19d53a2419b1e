// Stand-in server: the commands, streams and file conversion of the tools, template, works and material screens.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Works (1046, 1048, 1078), templates (1047, 1049, 1050, 1069, 1072), text tools (1018, 1066,
 * 1083, 1109), materials (1118, 1166, 1167, 1120), the writing streams (1012, 1019, 1020, 1038)
 * and the template analysis stream, and the converter (POST /convert, GET /convert/task). The
 * converter converts a PPTX to PDF or to a picture for real (DeckFiles, through Apache POI); every
 * other conversion (Word, PDF, sheets, pictures as sources) is not done: the result is the source's
 * bytes under the new suffix.
 */
final class MgCommands {
    /** Material downloads a VIP account may make a day (sent as config record.downloadCount). */
    static final int DAILY_DOWNLOADS = 10;
    /** Preview pages of a material file (thumb/0.jpg ...). */
    private static final int PREVIEW_PAGES = 2;
    static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /** How long a PPT task or a conversion runs before it is done. */
    static final long TASK_MS = 1500;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>，。]+");
    private static final String[][] SYNONYMS = {
            {"我们", "咱们"}, {"非常", "十分"}, {"但是", "不过"}, {"因此", "所以"}, {"可以", "能够"},
            {"重要", "关键"}, {"开始", "着手"}, {"提高", "提升"}, {"发现", "察觉"}, {"认为", "觉得"}};

    private final AppServer server;
    private final ServerState state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, List<Work>> works = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, String> customTemplates = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    /** One PPT made for a user (WorkItemBean). status: 0 generating, 1 done, 2 failed. */
    private static final class Work {
        String id;
        String pptName;
        String mainIdea;
        String outlineId = "";
        String taskId;
        String templateId;
        String userId;
        String coverLink = "";
        String fileUrl = "";
        String createTime;
        String updateTime;
        int status;
        int delFlag;
        transient long created;
    }

    /** One conversion: the stored source file and the suffix it is converted to. */
    private static final class Task {
        final String id;
        final String sourceKey;
        final String suffix;
        final long created = System.currentTimeMillis();

        Task(String id, String sourceKey, String suffix) {
            this.id = id;
            this.sourceKey = sourceKey;
            this.suffix = suffix;
        }
    }

    MgCommands(AppServer server, ServerState state) {
        this.server = server;
        this.state = state;
        for (MgCatalog.Template t : MgCatalog.TEMPLATES) {
            state.storeFile(templateKey(t, "images/" + templateCover(t)), "image/png", cover(t.fileName));
        }
        for (MgCatalog.MaterialCategory category : MgCatalog.MATERIALS) {
            for (MgCatalog.Material m : category.files) {
                state.storeFile("material/" + m.resourceid + "/cover.png", "image/png", cover(m.filetitle));
                for (int i = 0; i < PREVIEW_PAGES; i++) {
                    state.storeFile("material/" + m.resourceid + "/thumb/" + i + ".jpg", "image/png", cover(m.filetitle + i));
                }
                state.storeFile(materialKey(m), "application/octet-stream",
                        (m.filetitle + "\n" + category.catename + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    void register(Map<String, AppServer.Command> commands) {
        commands.put("1018", new AppServer.Command(false, this::options));
        commands.put("1046", new AppServer.Command(false, this::workList));
        commands.put("1047", new AppServer.Command(false, this::templateSearch));
        commands.put("1048", new AppServer.Command(true, this::workUpdate));
        commands.put("1049", new AppServer.Command(true, this::templateCollect));
        commands.put("1050", new AppServer.Command(false, this::collectList));
        commands.put("1066", new AppServer.Command(true, this::fileSummary));
        commands.put("1069", new AppServer.Command(false, this::templateCategories));
        commands.put("1072", new AppServer.Command(false, this::templateList));
        commands.put("1078", new AppServer.Command(true, this::fileTask));
        commands.put("1083", new AppServer.Command(true, this::longTextFile));
        commands.put("1109", new AppServer.Command(true, this::parseLink));
        commands.put("1118", new AppServer.Command(false, this::materialHome));
        commands.put("1120", new AppServer.Command(true, this::materialFile));
        commands.put("1166", new AppServer.Command(false, this::materialList));
        commands.put("1167", new AppServer.Command(false, this::materialList));
    }

    // ---- works ----

    private synchronized AppServer.Reply workList(AppServer.Call call) {
        List<Object> list = new ArrayList<>();
        if (call.account != null) {
            String taskId = call.param("taskId");
            String status = call.param("status").isEmpty() ? "" : String.valueOf(parseInt(call.param("status"), -1));
            for (Work w : userWorks(call.account.userId)) {
                settle(w);
                if ((taskId.isEmpty() || taskId.equals(w.taskId)) && (status.isEmpty() || status.equals(String.valueOf(w.status)))) {
                    list.add(w);
                }
            }
        }
        return page(list, call.param("pageNo"), call.param("pageSize"));
    }

    private synchronized AppServer.Reply workUpdate(AppServer.Call call) {
        List<Work> list = userWorks(call.account.userId);
        for (Work w : list) {
            if (w.id.equals(call.param("id"))) {
                if ("1".equals(call.param("delFlag"))) {
                    list.remove(w);
                } else if (!call.param("pptName").isEmpty()) {
                    w.pptName = call.param("pptName");
                    w.updateTime = LocalDateTime.now().format(TIME);
                }
                return AppServer.Reply.ok("success");
            }
        }
        return AppServer.Reply.error("400", "作品不存在");
    }

    /**
     * A PPT made from a file (content names it as "< file>name< /file><url>...</url>"), named after
     * the document's topic as its streamed outline is.
     */
    private synchronized AppServer.Reply fileTask(AppServer.Call call) {
        MgCatalog.Template template = MgCatalog.template(call.param("templateId"));
        if (template == null && !customTemplates.containsKey(call.param("templateId"))) {
            return AppServer.Reply.error("400", "请选择模板");
        }
        String content = call.param("content");
        String name = OutlineWriter.documentTopic(content, state.file(server.keyOfUrl(OutlineWriter.fileUrl(content))));
        Work w = new Work();
        w.id = newId();
        w.taskId = newId();
        w.userId = call.account.userId;
        w.templateId = call.param("templateId");
        w.pptName = name.isEmpty() ? "未命名" : name;
        w.mainIdea = w.pptName;
        w.coverLink = template == null ? "" : templateCover(template);
        w.createTime = LocalDateTime.now().format(TIME);
        w.updateTime = w.createTime;
        w.created = System.currentTimeMillis();
        storeDeck(w, OutlineWriter.flatten(OutlineWriter.fromTopic(w.pptName, call.param("language"), "", false)), template);
        userWorks(call.account.userId).add(0, w);
        return AppServer.Reply.ok("任务已提交").put("taskId", w.taskId);
    }

    /**
     * The preview page's generation (pptTaskStream): the work made from a saved outline with a
     * template, done at once; null when the outline or the template is unknown.
     */
    synchronized String generate(ServerState.Account account, String outlineId, String templateId) {
        List<OutlineWriter.Item> items = state.outline(outlineId);
        MgCatalog.Template template = MgCatalog.template(templateId);
        if (items == null || items.isEmpty() || template == null) {
            return null;
        }
        Work w = new Work();
        w.id = newId();
        w.taskId = newId();
        w.userId = account.userId;
        w.templateId = templateId;
        w.outlineId = outlineId;
        w.pptName = items.get(0).text.isEmpty() ? "未命名" : items.get(0).text;
        w.mainIdea = w.pptName;
        w.coverLink = templateCover(template);
        w.createTime = LocalDateTime.now().format(TIME);
        w.updateTime = w.createTime;
        w.status = 1;
        storeDeck(w, items, template);
        userWorks(account.userId).add(0, w);
        return w.fileUrl;
    }

    /** The deck of the user's work made by the task (the preview page's pptRecordJson), or null. */
    synchronized String workDeck(String userId, String taskId) {
        for (Work w : userWorks(userId)) {
            settle(w);
            if (w.taskId.equals(taskId) && w.status == 1) {
                return w.fileUrl;
            }
        }
        return null;
    }

    private void storeDeck(Work w, List<OutlineWriter.Item> items, MgCatalog.Template template) {
        String key = "works/" + w.taskId + "/" + w.pptName.replace('/', '_') + ".pptx";
        state.storeFile(key, PPTX, DeckFiles.pptx(items, template == null ? 0x3A6FD8 : colour(template)));
        w.fileUrl = server.fileUrl(key);
    }

    private void settle(Work w) {
        if (w.status == 0 && System.currentTimeMillis() - w.created >= TASK_MS) {
            w.status = 1;
            w.updateTime = LocalDateTime.now().format(TIME);
        }
    }

    private List<Work> userWorks(String userId) {
        return works.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    // ---- templates ----

    private AppServer.Reply templateCategories(AppServer.Call call) {
        List<Object> record = new ArrayList<>();
        for (MgCatalog.Category c : MgCatalog.CATEGORIES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", c.code);
            item.put("name", c.name);
            record.add(item);
        }
        return AppServer.Reply.ok("success").put("record", record);
    }

    private AppServer.Reply templateList(AppServer.Call call) {
        String code = call.param("classifyCode").isEmpty() ? "" : String.valueOf(parseInt(call.param("classifyCode"), 0));
        List<Object> list = new ArrayList<>();
        for (MgCatalog.Template t : MgCatalog.TEMPLATES) {
            if (code.isEmpty() || "0".equals(code) || code.equals(String.valueOf(t.category))) {
                list.add(templateItem(t, call.account));
            }
        }
        return page(list, call.param("pageNo"), call.param("pageSize"));
    }

    private AppServer.Reply templateSearch(AppServer.Call call) {
        String keywords = call.param("keywords").trim();
        List<Object> list = new ArrayList<>();
        for (MgCatalog.Template t : MgCatalog.TEMPLATES) {
            if (keywords.isEmpty() || t.fileName.contains(keywords)) {
                list.add(templateItem(t, call.account));
            }
        }
        return page(list, call.param("pageNo"), call.param("pageSize"));
    }

    private synchronized AppServer.Reply templateCollect(AppServer.Call call) {
        MgCatalog.Template t = MgCatalog.template(call.param("templateId"));
        if (t == null) {
            return AppServer.Reply.error("400", "模板不存在");
        }
        Set<String> set = collections.computeIfAbsent(call.account.userId, k -> new LinkedHashSet<>());
        if ("0".equals(call.param("status"))) {
            set.add(t.id);
        } else {
            set.remove(t.id);
        }
        return AppServer.Reply.ok("success");
    }

    private synchronized AppServer.Reply collectList(AppServer.Call call) {
        List<Object> list = new ArrayList<>();
        if (call.account != null) {
            for (String id : collections.getOrDefault(call.account.userId, new LinkedHashSet<>())) {
                list.add(templateItem(MgCatalog.template(id), call.account));
            }
        }
        return page(list, call.param("pageNo"), call.param("pageSize"));
    }

    /**
     * A template as the lists show it: status "0" when the user collected it, else "1"; its cover
     * and its deck (file "view_" + fileName) lie under prefixUrl + "templates/" + id.
     */
    private Map<String, Object> templateItem(MgCatalog.Template t, ServerState.Account account) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", t.id);
        item.put("fileName", t.fileName);
        item.put("cover", templateCover(t));
        item.put("coverLink", templateCover(t));
        synchronized (this) {
            boolean collected = account != null && collections.getOrDefault(account.userId, new LinkedHashSet<>()).contains(t.id);
            item.put("status", collected ? "0" : "1");
        }
        item.put("applyType", String.valueOf(t.category));
        templateDeck(t);
        return item;
    }

    /**
     * The address of the template's deck as the preview page hands it over (name.pptx), made on
     * first use together with the file the list's download link names (view_name).
     */
    String templateDeck(MgCatalog.Template t) {
        String key = templateKey(t, t.fileName + ".pptx");
        synchronized (this) {
            if (state.file(key) == null) {
                List<OutlineWriter.Item> items = OutlineWriter.flatten(OutlineWriter.fromTopic(t.fileName, "zh_hans", "", false));
                state.storeFile(key, PPTX, DeckFiles.pptx(items, colour(t)));
                state.storeFile(templateKey(t, "view_" + t.fileName), PPTX, state.file(key).bytes);
            }
        }
        return server.getUrl() + "/" + key;
    }

    private static String templateCover(MgCatalog.Template t) {
        return "cover.png";
    }

    private static String templateKey(MgCatalog.Template t, String name) {
        return "ppt/templates/" + t.id + "/" + name;
    }

    private static int colour(MgCatalog.Template t) {
        return 0x3A6FD8 ^ (t.fileName.hashCode() & 0x3F3F3F);
    }

    // ---- text tools ----

    /** 1018: the option lists of the rewrite screen; data is the list as JSON text. */
    private AppServer.Reply options(AppServer.Call call) {
        String content = call.param("content");
        Object list;
        if ("reader".equals(content)) {
            list = MgCatalog.READERS;
        } else if ("style".equals(content)) {
            list = MgCatalog.STYLES;
        } else if ("articleType".equals(content)) {
            List<Object> types = new ArrayList<>();
            for (int i = 0; i < MgCatalog.ARTICLE_TYPES.length; i++) {
                String[] row = MgCatalog.ARTICLE_TYPES[i];
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", i);
                type.put("name", row[0]);
                type.put("content", row[0]);
                List<String> sub = new ArrayList<>();
                for (int j = 1; j < row.length; j++) {
                    sub.add(row[j]);
                }
                type.put("list", sub);
                types.add(type);
            }
            list = types;
        } else {
            return AppServer.Reply.error("400", "未知选项");
        }
        return AppServer.Reply.ok("success").data(gson.toJson(list));
    }

    /** 1066: summary of an uploaded file ({content: file url, plugins: ["ChatFile"]}). */
    private AppServer.Reply fileSummary(AppServer.Call call) {
        String url = call.param("content");
        ServerState.StoredFile file = state.file(server.keyOfUrl(url));
        if (file == null) {
            return AppServer.Reply.error("400", "文件不存在");
        }
        if (!charge(call.account)) {
            return AppServer.Reply.error("400", AppServer.QUOTA_USED_UP);
        }
        String name = lastSegment(server.keyOfUrl(url));
        return AppServer.Reply.ok("success").put("results", summarize(name, textOf(file)));
    }

    /** 1083: keeps a long text as a .txt file and answers its address. */
    private AppServer.Reply longTextFile(AppServer.Call call) {
        String text = call.param("longText");
        if (text.trim().isEmpty()) {
            return AppServer.Reply.error("400", "请输入内容");
        }
        String key = "longtext/" + newId() + ".txt";
        state.storeFile(key, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        return AppServer.Reply.ok("success").put("fileUrl", server.fileUrl(key));
    }

    /** 1109: the media address in a shared text (its first link) and a title. */
    private AppServer.Reply parseLink(AppServer.Call call) {
        Matcher m = LINK.matcher(call.param("url"));
        if (!m.find()) {
            return AppServer.Reply.error("400", "链接无法解析").data(null);
        }
        String link = m.group();
        String text = call.param("url");
        String title = text.substring(0, text.indexOf(link)).trim();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", link);
        data.put("title", title.isEmpty() ? lastSegment(link) : title);
        return AppServer.Reply.ok("success").put("results", gson.toJson(java.util.Collections.singletonMap("data", data)));
    }

    // ---- materials ----

    private AppServer.Reply materialHome(AppServer.Call call) {
        Map<String, List<Object>> kinds = new LinkedHashMap<>();
        kinds.put("ppts", new ArrayList<>());
        kinds.put("charts", new ArrayList<>());
        kinds.put("words", new ArrayList<>());
        for (MgCatalog.MaterialCategory c : MgCatalog.MATERIALS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cateid", c.cateid);
            item.put("catename", c.catename);
            item.put("extension", c.extension);
            kinds.get(c.kind).add(item);
        }
        AppServer.Reply reply = AppServer.Reply.ok("success");
        kinds.forEach(reply::put);
        return reply;
    }

    /** 1166 / 1167: files of a category ({cateid, page, pageSize}) or found by keyword. */
    private AppServer.Reply materialList(AppServer.Call call) {
        String cateid = call.param("cateid");
        String keyword = call.param("keyword").trim();
        List<Object> all = new ArrayList<>();
        for (MgCatalog.MaterialCategory c : MgCatalog.MATERIALS) {
            for (MgCatalog.Material m : c.files) {
                if ((cateid.isEmpty() || cateid.equals(c.cateid)) && (keyword.isEmpty() || m.filetitle.contains(keyword))) {
                    all.add(materialItem(m));
                }
            }
        }
        int page = Math.max(1, parseInt(call.param("page"), 1));
        int size = Math.max(1, parseInt(call.param("pageSize"), 15));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(all.size()));
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return AppServer.Reply.ok("success").put("data", data);
    }

    /** 1120: the download of a material file; VIP only, DAILY_DOWNLOADS a day. */
    private synchronized AppServer.Reply materialFile(AppServer.Call call) {
        MgCatalog.Material m = MgCatalog.material(call.param("fileid"));
        if (m == null) {
            return AppServer.Reply.error("400", "文件不存在");
        }
        if (!call.account.isVip()) {
            return AppServer.Reply.error("400", "当前功能需要开通会员使用");
        }
        String key = call.account.userId + "/" + LocalDate.now();
        int used = downloads.getOrDefault(key, 0);
        if (used >= DAILY_DOWNLOADS) {
            return AppServer.Reply.error("400", "今日下载次数已达上限");
        }
        downloads.put(key, used + 1);
        List<Object> file = new ArrayList<>();
        file.add(materialItem(m));
        return AppServer.Reply.ok("success").put("file", file);
    }

    private Map<String, Object> materialItem(MgCatalog.Material m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", m.resourceid);
        item.put("resourceid", m.resourceid);
        item.put("cateid", m.category.cateid);
        item.put("catename", m.category.catename);
        item.put("extension", m.category.extension);
        item.put("filetype", m.category.kind.substring(0, m.category.kind.length() - 1));
        item.put("filetitle", m.filetitle);
        item.put("filename", m.filename);
        item.put("foldname", m.resourceid);
        item.put("pagesize", String.valueOf(m.pages));
        item.put("prefilesize", String.valueOf(PREVIEW_PAGES));
        ServerState.StoredFile file = state.file(materialKey(m));
        item.put("fileize", String.valueOf(file == null ? 0 : file.bytes.length));
        item.put("coverurl", server.fileUrl("material/" + m.resourceid + "/cover.png"));
        return item;
    }

    private static String materialKey(MgCatalog.Material m) {
        return "material/" + m.resourceid + "/" + m.filename + "." + m.category.extension;
    }

    // ---- streams ----

    static boolean isStream(String kind) {
        return "1012".equals(kind) || "1019".equals(kind) || "1020".equals(kind) || "1038".equals(kind)
                || "templateAnalysis".equals(kind);
    }

    /** Answers one stream as server-sent events; the request is {base, param}. */
    void stream(HttpExchange exchange, String kind, JsonObject base, JsonObject param) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        ServerState.Account account = state.sessionAccount(str(base, "userid"), str(base, "sid"));
        if ("templateAnalysis".equals(kind)) {
            analyse(out, account, str(param, "link"));
            return;
        }
        if (account == null) {
            send(out, 1, message(400, AppServer.NOT_LOGGED_IN));
            return;
        }
        String text = compose(kind, param);
        if (text.isEmpty()) {
            send(out, 1, message(400, "请输入内容"));
            return;
        }
        if (!charge(account)) {
            send(out, 1, message(400, AppServer.QUOTA_USED_UP));
            return;
        }
        int n = 0;
        for (int i = 0; i < text.length(); i += 12) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("code", 200);
            event.put("answer", text.substring(i, Math.min(text.length(), i + 12)));
            send(out, ++n, event);
        }
    }

    /** The custom template made from an uploaded PPT: id, progress, the four page covers. */
    private void analyse(OutputStream out, ServerState.Account account, String link) throws IOException {
        ServerState.StoredFile file = state.file(server.keyOfUrl(link));
        if (account == null || file == null) {
            send(out, 1, analysisEvent("status", "msg", account == null ? AppServer.NOT_LOGGED_IN : "文件不存在"));
            return;
        }
        String id = "c" + newId().substring(0, 12);
        synchronized (this) {
            customTemplates.put(id, link);
        }
        int n = 0;
        Map<String, Object> ids = new LinkedHashMap<>();
        ids.put("customTemplateId", id);
        ids.put("traceId", newId());
        send(out, ++n, analysisEvent("id", ids));
        String name = lastSegment(server.keyOfUrl(link));
        String[] pages = {"home", "catalog", "chapter", "content"};
        for (int i = 0; i < pages.length; i++) {
            String key = "custom/" + id + "/" + pages[i] + ".png";
            state.storeFile(key, "image/png", cover(name + " " + pages[i]));
            Map<String, Object> coverData = new LinkedHashMap<>();
            coverData.put("pageType", pages[i]);
            coverData.put("ossLink", server.fileUrl(key));
            send(out, ++n, analysisEvent("cover", coverData));
            send(out, ++n, analysisEvent("progress", "percent", (i + 1) / (double) pages.length));
        }
    }

    private Map<String, Object> analysisEvent(String type, String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return analysisEvent(type, data);
    }

    private Map<String, Object> analysisEvent(String type, Map<String, Object> data) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("code", "200");
        event.put("type", type);
        event.put("data", data);
        return event;
    }

    private static Map<String, Object> message(int code, String message) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("code", code);
        event.put("message", message);
        return event;
    }

    /**
     * The written text, plain: 1019 / 1020 rewrite the content (word swaps, more with a higher
     * intensity); 1012 / 1038 write from the conditions, or a year-end report from its fields.
     */
    static String compose(String kind, JsonObject param) {
        String content = str(param, "content").trim();
        if ("1019".equals(kind) || "1020".equals(kind)) {
            if (content.isEmpty()) {
                return "";
            }
            int intensity = Math.max(1, Math.min(SYNONYMS.length, parseInt(str(param, "intensity"), 5)));
            String text = content;
            for (int i = 0; i < intensity; i++) {
                text = text.replace(SYNONYMS[i][0], SYNONYMS[i][1]);
            }
            return text;
        }
        JsonElement form = param.get("conditionsMap");
        JsonObject fields = form != null && form.isJsonObject() ? form.getAsJsonObject() : null;
        if (!str(param, "job").isEmpty() || fields != null && !str(fields, "position").isEmpty()) {
            String[][] parts = {{"一、岗位职责", "job", "position"}, {"二、主要成绩", "achievement", "achievements"},
                    {"三、问题与挑战", "challenge", "challenges"}, {"四、成长与收获", "experience", "growth"},
                    {"五、未来规划", "prospect", "plans"}};
            StringBuilder sb = new StringBuilder("年终工作总结\n");
            for (String[] p : parts) {
                String value = (fields != null ? str(fields, p[2]) : str(param, p[1])).trim();
                if (!value.isEmpty()) {
                    sb.append('\n').append(p[0]).append('\n').append(value).append('\n');
                }
            }
            return sb.toString();
        }
        List<String> conditions = new ArrayList<>();
        JsonElement list = param.get("conditions");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                    conditions.add(e.getAsString().trim());
                }
            }
        }
        String topic = !content.isEmpty() ? content : !str(param, "mainIdea").isEmpty() ? str(param, "mainIdea")
                : conditions.isEmpty() ? "" : conditions.get(0);
        if (topic.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(topic).append("\n\n");
        sb.append("围绕“").append(topic).append("”，先说明它的背景与意义。");
        for (String c : conditions) {
            if (!c.equals(topic)) {
                sb.append("结合“").append(c).append("”，展开具体的内容与做法。");
            }
        }
        sb.append("\n\n最后总结要点，并提出下一步的方向。");
        return sb.toString();
    }

    private boolean charge(ServerState.Account account) {
        return state.deduct(account, AppServer.OUTLINE_COST);
    }

    private static String summarize(String name, String text) {
        String body = text.replaceAll("\\s+", " ").trim();
        StringBuilder sb = new StringBuilder("《").append(name).append("》内容总结\n");
        if (body.isEmpty()) {
            return sb.append("文件中没有可读取的文字。").toString();
        }
        String[] sentences = body.split("(?<=[。！？.!?])");
        for (int i = 0; i < Math.min(3, sentences.length); i++) {
            sb.append(i + 1).append(". ").append(sentences[i].trim()).append('\n');
        }
        return sb.toString();
    }

    private static String textOf(ServerState.StoredFile file) {
        if (file.contentType.startsWith("text/")) {
            return new String(file.bytes, StandardCharsets.UTF_8);
        }
        return "";
    }

    // ---- converter ----

    /** POST /convert {type, url, mime}: starts converting a stored file; answers the task. */
    synchronized String convert(Map<String, String> form) {
        String key = server.keyOfUrl(form.getOrDefault("url", ""));
        if (state.file(key) == null) {
            return gson.toJson(message(400, "文件不存在"));
        }
        String suffix = suffixOf(form.getOrDefault("type", ""), form.getOrDefault("mime", ""));
        if (suffix.isEmpty()) {
            return gson.toJson(message(400, "不支持的转换类型"));
        }
        Task task = new Task(newId(), key, suffix);
        tasks.put(task.id, task);
        return taskReply(task);
    }

    /** GET /convert/task?taskId=... */
    synchronized String task(String taskId) {
        Task task = tasks.get(taskId);
        return task == null ? gson.toJson(message(400, "任务不存在")) : taskReply(task);
    }

    /** Where the conversion of the stored file goes: converted/{folder}/{its name}.{suffix}. */
    static String convertedKey(String folder, String sourceKey, String suffix) {
        String name = lastSegment(sourceKey);
        int dot = name.lastIndexOf('.');
        return "converted/" + folder + "/" + (dot > 0 ? name.substring(0, dot) : name) + "." + suffix;
    }

    private String taskReply(Task task) {
        long spent = System.currentTimeMillis() - task.created;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", task.id);
        if (spent < TASK_MS) {
            data.put("status", "Doing");
            data.put("percent", spent / (double) TASK_MS);
        } else {
            String resultKey = convertedKey(task.id, task.sourceKey, task.suffix);
            if (state.file(resultKey) == null) {
                byte[] source = state.file(task.sourceKey).bytes;
                byte[] converted = DeckFiles.convert(source, task.suffix);
                state.storeFile(resultKey, "application/octet-stream", converted == null ? source : converted);
            }
            data.put("status", "Done");
            data.put("percent", 1.0);
            data.put("url", server.fileUrl(resultKey));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("message", "success");
        body.put("data", data);
        return gson.toJson(body);
    }

    /** The result suffix of a conversion type (0 to 10, as the format conversion screen numbers them) or MIME type. */
    static String suffixOf(String type, String mime) {
        switch (type) {
            case "0":
                return "xlsx";
            case "1":
            case "9":
                return "pptx";
            case "2":
            case "6":
                return "jpeg";
            case "3":
            case "8":
                return "docx";
            case "5":
            case "7":
            case "10":
                return "pdf";
            default:
                break;
        }
        switch (mime) {
            case "application/pdf":
                return "pdf";
            case "image/jpeg":
                return "jpeg";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return "docx";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return "pptx";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return "xlsx";
            default:
                return "";
        }
    }

    // ---- helpers ----

    private AppServer.Reply page(List<Object> all, String pageNo, String pageSize) {
        int page = Math.max(1, parseInt(pageNo, 1));
        int size = Math.max(1, parseInt(pageSize, 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return AppServer.Reply.ok("success")
                .put("record", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))))
                .put("prefixUrl", server.getUrl() + "/ppt/")
                .put("pageNo", page)
                .put("pageSize", size)
                .put("total", all.size());
    }

    private void send(OutputStream out, int id, Map<String, Object> event) throws IOException {
        String text = "id: " + id + "\nevent: message\ndata: " + gson.toJson(event) + "\n\n";
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** A small PNG in one colour taken from the text, standing in for a rendered page. */
    private static byte[] cover(String text) {
        int width = 160;
        int height = 90;
        int rgb = 0x3A9FFB ^ (text.hashCode() & 0x7F7F7F);
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
                deflater.write(raw);
            }
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String lastSegment(String path) {
        String p = path == null ? "" : path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int parseInt(String s, int fallback) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
