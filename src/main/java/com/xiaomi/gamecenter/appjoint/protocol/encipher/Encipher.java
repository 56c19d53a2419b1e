package com.xiaomi.gamecenter.appjoint.protocol.encipher;

/**
 * Where a request goes and how its parameters are signed.
 */
public interface Encipher {
    String getBaseUrl();

    String encrypt(byte[] bytes, String content);
}
