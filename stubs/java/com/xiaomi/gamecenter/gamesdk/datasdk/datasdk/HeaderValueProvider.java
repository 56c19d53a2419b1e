// Stand-in for the Xiaomi game DataSDK (not served by any registry here): supplies header values by key.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

public interface HeaderValueProvider {
    String getValue(String key);
}
