/*
 * Hashes bytes with SHA-256 and returns the digest as lowercase hex.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class Sha256Hex {
    public static String sha256Hex(byte[] data) {
        String hex = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            byte[] digest = md.digest();
            // The 064 width pads with leading zeros, so the result is 64 digits even when the
            // digest starts with zero bytes.
            hex = String.format("%1$064X", new BigInteger(1, digest));
        } catch (Exception e) {
        }
        return hex.toLowerCase();
    }
}
