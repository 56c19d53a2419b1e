package com.landevia.baseutils.utils;

import java.util.regex.Pattern;

public class ChineseCharUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String CHINESE_PUNCTUATION = "，。、；：？！“”‘’（）《》【】—…·「」『』〈〉～";

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * The phone number remembered as already verified on this device; none is kept, so every
     * number goes through SMS verification.
     */
    public static String getSavedPhone() {
        return "";
    }

    /**
     * The telephone value of an account that has no phone bound.
     */
    public static String getDefaultValue() {
        return "";
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPunctuation(char c) {
        return c < 128 && !Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && !Character.isISOControl(c);
    }

    public static boolean isChinesePunctuation(char c) {
        return CHINESE_PUNCTUATION.indexOf(c) >= 0;
    }
}
