// Stand-in server: the outline screens' commands (polish, saved edits).
package standin.server;

import java.util.Map;

/**
 * 1060 saves an edited outline under its id {outlineId, markDownStr, outline, isTirade};
 * 1081 polishes outline text {content, language} → data.output, in the same Markdown shape.
 */
final class OutlineCommands {
    private final ServerState state;

    OutlineCommands(ServerState state) {
        this.state = state;
    }

    void register(Map<String, AppServer.Command> commands) {
        commands.put("1060", new AppServer.Command(true, this::saveOutline));
        commands.put("1081", new AppServer.Command(true, this::polish));
    }

    private AppServer.Reply saveOutline(AppServer.Call call) {
        String markdown = call.param("markDownStr");
        OutlineWriter.Item root = OutlineWriter.fromOutlineText(markdown);
        if (root.children == null) {
            return AppServer.Reply.error("400", "大纲内容为空");
        }
        if (!state.replaceOutline(call.param("outlineId"), OutlineWriter.flatten(root))) {
            return AppServer.Reply.error("400", "大纲不存在");
        }
        return AppServer.Reply.ok("保存成功");
    }

    /**
     * Plain polish: each line keeps its Markdown marker; runs of spaces become one, and a text
     * line (not a heading) ends with a full stop.
     */
    private AppServer.Reply polish(AppServer.Call call) {
        String content = call.param("content").trim();
        if (content.isEmpty()) {
            return AppServer.Reply.error("400", "请输入内容");
        }
        boolean en = call.param("language").toLowerCase().startsWith("en");
        StringBuilder out = new StringBuilder();
        for (String raw : content.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int mark = 0;
            while (mark < line.length() && line.charAt(mark) == '#') {
                mark++;
            }
            boolean heading = mark > 0;
            if (!heading && line.startsWith("-")) {
                mark = 1;
            }
            String text = line.substring(mark).trim().replaceAll("\\s+", " ");
            if (!heading && !text.isEmpty() && !text.matches(".*[。！？.!?]$")) {
                text += en ? "." : "。";
            }
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(mark > 0 ? line.substring(0, mark) + " " : "").append(text);
        }
        return AppServer.Reply.ok("success").put("output", out.toString());
    }
}
