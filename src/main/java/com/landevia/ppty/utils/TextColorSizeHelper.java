package com.landevia.ppty.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Styles every occurrence of given pieces of a text: size, color, click, bold and underline.
 */
public class TextColorSizeHelper {

    public static class SpanInfo {
        public String subString;
        /** Text size in pixels; 0 keeps the view's size. */
        public int size;
        public int color;
        public ClickableSpan clickableSpan;
        public boolean bold;
        public boolean underline;

        public SpanInfo(String subString, int size, int color, ClickableSpan clickableSpan,
                        boolean bold, boolean underline) {
            this.subString = subString;
            this.size = size;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.bold = bold;
            this.underline = underline;
        }
    }

    public static SpannableStringBuilder getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (spanInfos == null || text == null) {
            return builder;
        }
        for (SpanInfo info : spanInfos) {
            if (info.subString == null || info.subString.isEmpty()) {
                continue;
            }
            int start = text.indexOf(info.subString);
            while (start != -1) {
                int end = start + info.subString.length();
                if (info.clickableSpan != null) {
                    builder.setSpan(info.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (info.size > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(info.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(new UnderlineStyle(info.underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(info.subString, end);
            }
        }
        return builder;
    }

    private static class UnderlineStyle extends CharacterStyle {
        private final boolean underline;

        UnderlineStyle(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(underline);
        }
    }
}
