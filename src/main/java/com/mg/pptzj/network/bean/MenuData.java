/*
 * Pairs a menu label with an int image id; the id defaults to 0 when never set.
 */
package com.mg.pptzj.network.bean;

public class MenuData {
    private String menuName;
    private int menuImgId;

    public int getMenuImgId() {
        return menuImgId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuImgId(int menuImgId) {
        this.menuImgId = menuImgId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
