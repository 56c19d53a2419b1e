package com.fenvero.common.utils;

import com.landevia.baseutils.utils.Md5Utils;

public class Md5Util {

    /**
     * The MD5 digest of the text as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        return Md5Utils.md5Hex32(text);
    }
}
