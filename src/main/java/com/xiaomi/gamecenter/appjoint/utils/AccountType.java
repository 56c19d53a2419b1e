package com.xiaomi.gamecenter.appjoint.utils;

/**
 * Kind of account a login produced; the ordinal is what gets reported.
 */
public enum AccountType {
    AccountType_MI, AccountType_App
}
