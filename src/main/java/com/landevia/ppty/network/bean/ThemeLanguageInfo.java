/*
 * Pairs display text with a language value and a changeable selection flag. The class has no
 * equals, so two instances holding the same values are still distinct objects.
 */
package com.landevia.ppty.network.bean;

public class ThemeLanguageInfo {
   private String text;
   private String language;
   /**
    * The two-argument constructor leaves this false; only the three-argument constructor or
    * setSelect change it.
    */
   private boolean isSelect = false;

    public ThemeLanguageInfo(String text, String language) {
        this.text = text;
        this.language = language;
    }

    public ThemeLanguageInfo(String text, String language, boolean isSelect) {
        this.text = text;
        this.language = language;
        this.isSelect = isSelect;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
