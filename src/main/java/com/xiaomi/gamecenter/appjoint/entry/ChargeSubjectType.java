/*
 * Tells whether a charge is followed by a payment or stands alone.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public enum ChargeSubjectType {

    CHARGE_AND_PAY, //充值然后支付
    CHARGE_ONLY     //只充值
}
