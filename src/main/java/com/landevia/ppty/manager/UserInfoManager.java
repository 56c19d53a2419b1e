package com.landevia.ppty.manager;

/**
 * 登录用户信息，与 CoinStore 是同一份数据：getInstance() 返回 CoinStore 的唯一实例
 */
public class UserInfoManager extends CoinStore {

    private UserInfoManager() {
    }
}
