package com.landevia.ppty.manager.bean;

/**
 * 会员商品（命令 1041 的 product 列表项）
 */
public class ChargeInfo {
    public String productId;
    public String title;
    public String quantity;
    public String price;
    public String promotionPrice;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }
}
