// Stand-in for the app's server: writes a slide-deck outline from the request's own input (topic, outline text or file name).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain outline writer: the sections are computed from the topic words, no AI.
 * Levels: 1 title, 2 chapter, 3 section (page), 4 point, 5 content line.
 */
public class OutlineWriter {

    public static class Item {
        public int level;
        public String title;
        public String text;
        public List<Item> children;

        Item(int level, String text) {
            this.level = level;
            this.title = text;
            this.text = text;
        }

        int childCount() {
            return children == null ? 0 : children.size();
        }

        Item add(Item child) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
            return child;
        }

        /** A copy without children, as one stream event carries it. */
        Item alone() {
            return new Item(level, text);
        }
    }

    private static final String[][] ZH = {
            {"%s概述", "%s的定义", "%s的背景与意义", "%s的发展历程"},
            {"%s的主要内容", "%s的核心要素", "%s的关键特点", "%s的构成"},
            {"%s的实施要点", "%s的实施步骤", "%s的常见问题", "%s的注意事项"},
            {"%s的案例分析", "%s的典型案例", "%s的经验启示", "%s的对比分析"},
            {"%s的总结与展望", "%s的总结", "%s的未来展望", "%s的行动建议"},
    };
    private static final String[][] EN = {
            {"Overview of %s", "What %s Is", "Background of %s", "History of %s"},
            {"Key Content of %s", "Core Elements of %s", "Main Features of %s", "Structure of %s"},
            {"Putting %s into Practice", "Steps for %s", "Common Problems in %s", "Cautions for %s"},
            {"Cases of %s", "A Typical Case of %s", "Lessons from %s", "Comparing %s"},
            {"Summary and Outlook of %s", "Summary of %s", "Future of %s", "Next Steps for %s"},
    };

    /**
     * Standard decks get 4 chapters of 2 sections, "lengthy" 5 of 2, "superLengthy" 5 of 3;
     * withContent adds under each section a point with one content line, the full-text shape the app edits.
     */
    public static Item fromTopic(String topic, String language, String sheet, boolean withContent) {
        String t = topic == null ? "" : topic.trim();
        boolean en = language != null && language.toLowerCase().startsWith("en");
        String[][] aspects = en ? EN : ZH;
        int chapters = "lengthy".equals(sheet) || "superLengthy".equals(sheet) ? 5 : 4;
        int sections = "superLengthy".equals(sheet) ? 3 : 2;
        Item root = new Item(1, t);
        for (int c = 0; c < aspects.length && root.childCount() < chapters; c++) {
            if (chapters == 4 && c == 3) {
                continue;
            }
            Item chapter = root.add(new Item(2, String.format(aspects[c][0], t)));
            for (int s = 1; s <= sections; s++) {
                Item section = chapter.add(new Item(3, String.format(aspects[c][s], t)));
                if (withContent) {
                    section.add(new Item(4, en ? "Key Points of " + section.text : section.text + "要点"))
                            .add(new Item(5, en ? "About " + section.text + "." : "关于" + section.text + "的说明。"));
                }
            }
        }
        return root;
    }

    private static final String[] YEAR_END = {"工作成果", "遇到的挑战", "成长与收获", "来年计划"};

    /** A year-end report: the job's report as title, a chapter per answer with the answer as its section. */
    public static Item fromYearEnd(String job, String... answers) {
        Item root = new Item(1, job + "年终述职");
        for (int i = 0; i < YEAR_END.length; i++) {
            root.add(new Item(2, YEAR_END[i])).add(new Item(3, answers[i]));
        }
        return root;
    }

    /**
     * Reads a Markdown outline: "#" lines are levels by their count, "-" or "*" lines are bullets one
     * level under their heading, other lines content under the line before.
     */
    public static Item fromOutlineText(String outline) {
        Item root = null;
        List<Item> stack = new ArrayList<>();
        int heading = 1;
        for (String raw : (outline == null ? "" : outline).split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int level;
            String text;
            if (line.startsWith("#")) {
                level = 0;
                while (level < line.length() && line.charAt(level) == '#') {
                    level++;
                }
                text = line.substring(level).trim();
                heading = level;
            } else if (line.startsWith("-") || line.startsWith("*")) {
                level = heading + 1;
                text = line.substring(1).trim();
            } else {
                level = stack.isEmpty() ? 1 : stack.get(stack.size() - 1).level + 1;
                text = line;
            }
            if (root == null) {
                root = new Item(1, level == 1 ? text : "");
                stack.add(root);
                if (level == 1) {
                    continue;
                }
            }
            level = Math.max(level, 2);
            while (stack.size() > 1 && stack.get(stack.size() - 1).level >= level) {
                stack.remove(stack.size() - 1);
            }
            Item item = stack.get(stack.size() - 1).add(new Item(level, text));
            stack.add(item);
        }
        return root == null ? new Item(1, "") : root;
    }

    /**
     * The topic of a file request: the file name between "< file>" and "< /file>", without its extension.
     */
    public static String fileTopic(String content) {
        Matcher m = Pattern.compile("<\\s*file>(.*?)<\\s*/file>").matcher(content == null ? "" : content);
        String name = m.find() ? m.group(1).trim() : "";
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The address between "<url>" and "</url>" in a file request, else "". */
    public static String fileUrl(String content) {
        Matcher m = Pattern.compile("<url>(.*?)</url>").matcher(content == null ? "" : content);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * What a document is about: the first line of a stored text file, else the file's name.
     */
    public static String documentTopic(String content, ServerState.StoredFile file) {
        if (file != null && file.contentType.startsWith("text/plain")) {
            for (String line : new String(file.bytes, StandardCharsets.UTF_8).split("\r?\n")) {
                String text = line.replaceFirst("^[#\\s]+", "").trim();
                if (!text.isEmpty()) {
                    return text.length() > 40 ? text.substring(0, 40) : text;
                }
            }
        }
        return fileTopic(content);
    }

    /** The items in reading order: the title first, then each chapter followed by its sections. */
    public static List<Item> flatten(Item root) {
        List<Item> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(Item item, List<Item> list) {
        list.add(item.alone());
        if (item.children != null) {
            for (Item child : item.children) {
                collect(child, list);
            }
        }
    }
}
