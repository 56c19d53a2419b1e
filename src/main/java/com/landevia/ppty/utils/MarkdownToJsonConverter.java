/*
 * Parses Markdown lines into an outline tree and prints it as a pretty-printed JSON array of
 * top-level items. Headings are nested with a stack of open headings, bullets hang under the
 * latest heading, and lines that are neither are ignored.
 */
package com.landevia.ppty.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landevia.ppty.network.bean.PptOutlineItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将 Markdown 格式的文本转换为 JSON 格式
 */
public class MarkdownToJsonConverter
{
    public static String convertMarkdownToJson(String markdown)
    {
        List<PptOutlineItemBean> items = parseMarkdown(markdown);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(items);
    }

    private static List<PptOutlineItemBean> parseMarkdown(String markdown)
    {
        List<PptOutlineItemBean> result = new ArrayList<>();
        // Holds the chain of open headings from outermost to innermost; its top is the parent for
        // the next bullet or deeper heading.
        Stack<PptOutlineItemBean> stack = new Stack<>();

        Pattern headingPattern = Pattern.compile("(#+)\\s+(.*)");
        Pattern bulletPattern = Pattern.compile("-\\s+(.*)");

        // Splits on LF or CRLF; empty input yields no items, so the JSON is "[]".
        for (String line : markdown.split("\\r?\\n"))
        {
            Matcher headingMatcher = headingPattern.matcher(line);
            Matcher bulletMatcher = bulletPattern.matcher(line);
            // find() scans the whole line, so a run of '#' followed by whitespace anywhere in it
            // makes the line a heading, and the heading test runs before the bullet test.
            if (headingMatcher.find())
            {
                // The number of '#' signs is the level; for example "### Costs" gives level 3 with
                // the title "Costs".
                int level = headingMatcher.group(1).length();
                String title = headingMatcher.group(2).trim();

                PptOutlineItemBean item = new PptOutlineItemBean();
                item.setTitle(title);
                item.setLevel(level);
                item.setChildren(new ArrayList<>());
                item.setTitleBulletsListMap(null);

                // Closes every open heading at the same or a deeper level, so the new heading
                // becomes a sibling of an equal heading and a child of the nearest shallower one;
                // "# A", "## B", "## C", "# D" gives A with children B and C, and D as a second
                // root.
                while (!stack.isEmpty() && stack.peek().getLevel() >= level)
                {
                    stack.pop();
                }

                if (stack.isEmpty())
                {
                    result.add(item);
                }
                else
                {
                    stack.peek().getChildren().add(item);
                }

                stack.push(item);
            }
            else if (bulletMatcher.find())
            {
                String title = bulletMatcher.group(1).trim();
                PptOutlineItemBean item = new PptOutlineItemBean();
                item.setTitle(title);

                // A bullet sits one level below its parent heading, or at level 1 when no heading
                // is open, in which case it becomes a top-level item.
                item.setLevel(stack.isEmpty() ? 1 : stack.peek().getLevel() + 1);
                item.setChildren(new ArrayList<>());
                item.setTitleBulletsListMap(null);
                if (!stack.isEmpty())
                {
                    stack.peek().getChildren().add(item);
                }
                else
                {
                    result.add(item);
                }
                // Bullets are not pushed, so the bullets under one heading stay siblings.
            }
        }

        return result;
    }

}
