package com.xiaomi.gamecenter.appjoint.entry;

import android.text.TextUtils;

/**
 * What is bought: the app's own order id, and either a product code with a quantity or a fee in
 * cents.
 */
public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int quantity;
    private int feeValue = -1;
    private boolean subscribe;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(cpOrderId)) {
            return false;
        }
        if (!TextUtils.isEmpty(productCode)) {
            return quantity > 0;
        }
        return feeValue > 0;
    }
}
