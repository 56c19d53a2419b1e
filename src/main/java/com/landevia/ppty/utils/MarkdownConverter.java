/*
 * Turns a JSON outline, one root object with nested children, into Markdown headings. The depth
 * below the root sets the number of '#' signs, items deeper than level 4 become '-' bullets, and
 * the root's own title is left out.
 */
package com.landevia.ppty.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landevia.ppty.network.bean.PptOutlineItemBean;

public class MarkdownConverter
{
    /**
     * Written by convertJsonToMarkdown before each walk and read by buildMarkdown to recognise the
     * root; it is static, so every call shares it.
     */
    public static int maxLevel;

    private static void buildMarkdown(PptOutlineItemBean item, StringBuilder content, int level)
    {
        if (item == null)
        {
            return;
        }
        if (level == item.getLevel())
        {
            content.append("");
        }
        // The level comes from the depth of the walk, not from each item's own level; with a root
        // at level 1, items four steps below it are at level 5 and print as "- title".
        if (level > 4)
        {
            content.append("- " + item.getTitle() + "\n");
        }
        else
        {
            StringBuilder stringBuilder = new StringBuilder();
            // Only the root starts at maxLevel, so its title is skipped; a root at level 1 with
            // one child "S" yields "## S".
            if (level != maxLevel)
            {
                for (int i = 0; i < level; i++)
                {
                    stringBuilder.append("#");
                }
                content.append(stringBuilder.append(" ").append(item.getTitle()).append("\n").toString());
            }
        }
        if (item.getChildren() != null)
        {
            for (PptOutlineItemBean child : item.getChildren())
            {
                buildMarkdown(child, content, level + 1);
            }
        }
    }

    public static String convertJsonToMarkdown(String json)
    {
        Gson gson = new Gson();
        PptOutlineItemBean root = gson.fromJson(json, new TypeToken<PptOutlineItemBean>()
        {
        }.getType());
        // Must be set before the walk so that the root is recognised and skipped.
        maxLevel = root.getLevel();
        StringBuilder content = new StringBuilder();
        buildMarkdown(root, content, root.getLevel());
        return content.toString();
    }
}
