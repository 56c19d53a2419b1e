/*
 * Integer codes for bill kinds, numbered from 0 to 18. The value 16 is not assigned.
 */
package com.mg.pptzj.network.bean;

public interface BillType {
    int CONSUME = 0;
    int EXCHANGE = 1;
    int PAYPAL = 2;
    int ALIPAY = 3;
    int WXPAY = 4;
    int GOOGLEPAY = 5;
    int REWARDVIDEO = 6;
    int APPLEPay = 7;
    int TEXTSAMPLEAPPLE = 8;
    int RECORDSAMPLEAPPLE = 9;
    int RECORDSAMPLE = 10;
    int LUCKWHEEL = 11;
    int PAYALIVIP = 12;
    int PAYWXVIP = 13;
    int APPLEPAYVIP = 14;
    /**
     * The next constant jumps from 15 to 17, so code that loops over consecutive values would hit
     * the unassigned 16.
     */
    int VIPCONSUME = 15;
    int RECOMMENT = 17;
    int REALBILL = 18;
}
