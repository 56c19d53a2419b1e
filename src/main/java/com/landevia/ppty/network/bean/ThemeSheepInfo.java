/*
 * Pairs display text with a sheet value and a changeable selection flag. Like the language entry,
 * it defines no equals, so each instance is distinct.
 */
package com.landevia.ppty.network.bean;

public class ThemeSheepInfo {
   private String text;
   private String sheet;
   /**
    * Starts false unless the three-argument constructor or setSelect sets it.
    */
   private boolean isSelect = false;

    public ThemeSheepInfo(String text, String sheet) {
        this.text = text;
        this.sheet = sheet;
    }

    public ThemeSheepInfo(String text, String sheet,boolean isSelect) {
        this.text = text;
        this.sheet = sheet;
        this.isSelect = isSelect;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSheet(String sheet) {
        this.sheet = sheet;
    }

    public String getSheet() {
        return sheet;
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
