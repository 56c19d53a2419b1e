/*
 * Names whether an account is in local or service state.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public enum AccountStatus {

    LOCAL,      //本地账号状态
    SERVICE     //服务账号状态
}
