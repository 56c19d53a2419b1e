package com.xiaomi.gamecenter.appjoint.entry;

/**
 * Identifies the carrier of a card.
 */
public enum CardType {

    CMCC,       // 中国移动(China Mobile)
    UNICOM,     // 中国联通(China Unicom)
    TELECOM     // 中国电信(China Telecom)

}
