package com.fenvero.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final long BYTES_PER_GB = 1073741824L;
    private static final long BYTES_PER_KB = 1024L;
    private static final long BYTES_PER_MB = 1048576L;
    private static final long BYTES_PER_TB = 1099511627776L;
    public static final String EMPTY_STRING = "";

    /**
     * Shared mutable static with no synchronisation.
     */
    private static String storedValue = "";

    public enum RegexPattern {
        /**
         * 邮箱校验
         */
        EMAIL("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"),
        /**
         * 中文字符
         */
        CHINESE_CHARACTER("[\\u4E00-\\u9FA5]+");// Unicode编码中的汉字范围

        private String value;

        RegexPattern(String pattern) {
            value = pattern;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * <p>Get <code>Float</code> from a <code>String</code>.</p>
     * <p/>
     * @param str the <code>String</code> containing the float
     * @param defaultValue the deft value to return if there's an error
     */
    public static float parseFloatOrDefault(String str, float defaultValue) {
        try {
            // Any parse failure, including null input, keeps defaultValue.
            defaultValue = Float.parseFloat(str);
        } catch (Exception localNumberFormatException) {
        }
        return defaultValue;
    }

    /**
     * <p>判断字符串数组是否全部为整数</p>
     *
     */
    public static boolean isAllIntegers(String[] strs) {
        for (int i = 0; i < strs.length; i++) {
            if (!isInteger(strs[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Replaces a string with another string inside a larger string.
     * </p>
     *
     */
    public static String replaceAll2(String sourceString, String oldstring, String newstring) {
        // Recursion splits around the first match. The left side contains no match, so its
        // recursive call returns it unchanged. An empty oldstring matches nothing, so the source
        // is returned as it is.
        if (sourceString.length() == 0 || oldstring.length() == 0) {
            return sourceString;
        }

        int index;
        StringBuilder result;
        index = sourceString.indexOf(oldstring);

        if (index < 0) {
            return sourceString;
        } else {
            result = new StringBuilder();
        }

        String rightpart;
        if (index > 0) {
            String leftpart = sourceString.substring(0, index);
            rightpart = sourceString.substring(index + oldstring.length());
            result.append(replaceAll2(leftpart, oldstring, newstring));
        } else {
            rightpart = sourceString.substring(oldstring.length());
        }

        result.append(newstring);
        result.append(replaceAll2(rightpart, oldstring, newstring));
        return result.toString();
    }

    /**
     * 以字节为单位裁剪字符串
     *
     */
    public static String truncateByBytes(String str, int len) {
        if (isBlank(str)) {
            return EMPTY_STRING;
        }
        if (str.getBytes().length <= len) {
            return str;
        }

        // Cutting to len chars first is safe because every char encodes to at least one byte.
        // Bytes use the platform default charset, so results differ between charsets. Surrogate
        // pairs are measured per half and may be split.
        if (str.length() >= len) {
            str = str.substring(0, len);
        }

        StringBuffer sb = new StringBuffer("");
        int len2 = 0;

        for (int i = 0; i < str.length(); i++) {
            String cString = String.valueOf(str.charAt(i));
            len2 = len2 + cString.getBytes().length;
            // The loop stops at the first char that would exceed len, so the result never goes
            // over len bytes.
            if (len2 > len) {
                break;
            } else {
                sb.append(cString);
            }
        }
        return sb.toString();
    }

    /**
     * <p>
     * Checks if the CharSequence contains 0 characters or is the text "null".
     * </p>
     *
     */
    public static boolean isEmpty(CharSequence cs) {
        // The literal text "null" counts as empty, which carries into isNotEmpty, defaultIfEmpty,
        // defaultZeroIfEmpty and trimToNull.
        return cs == null || cs.length() == 0 || cs.equals("null");
    }

    /**
     * [功能说明]: 根据标点符号切分句子
     *
     */
    public static List<String> splitSentences(String sentenceLabel, int maxcharcount) {
        List<String> sentencelist;
        String nwchar = sentenceLabel;
        // 匹配标点符号
        Pattern p = Pattern.compile("[、.，。；？！,!\\?]");
        // 判断句首是否为标点符号
        Matcher m1 = p.matcher(String.valueOf(sentenceLabel.substring(0, 1)));
        boolean rs = m1.find();
        // 若句首为标点符号则去掉
        if (rs) {
            nwchar = sentenceLabel.substring(1, sentenceLabel.length());
        }

        // 第一次使用标点符号切词
        String[] firstsplitwords = nwchar.split("[、.，。；？！,!\\?]");
        List<String> twormsg = new ArrayList<>();
        for (int j = 0; j < firstsplitwords.length; j++) {
            // 如果切词后的超过最大字数，进行第二次切词
            if (firstsplitwords[j].length() > maxcharcount) {
                int indexf = 0;
                int starti = 0;
                // This does the same space-or-limit wrapping as wrapTextToLines, but '.' is also a
                // delimiter here.
                String firstrow = firstsplitwords[j].substring(0, maxcharcount + starti);
                // 若串未结束，进行字截断
                while (starti < firstsplitwords[j].length()) {
                    // 剩余不足一段则不再截断
                    if ((starti + maxcharcount) > firstsplitwords[j].length()) {
                        starti += maxcharcount;
                        continue;
                    }
                    // 使用空格进行切断，无空格则按最大字数切断
                    indexf = firstrow.lastIndexOf(" ");
                    indexf = indexf < 0 ? maxcharcount : indexf;
                    firstrow = firstrow.substring(0, indexf);
                    // 记录本次分词后的坐标
                    starti = starti + firstrow.length() + 1;
                    twormsg.add(firstrow);
                    // 如最近一次裁剪后剩余不满切割字数截取当前串最后的剩余字符
                    if ((starti + maxcharcount) > firstsplitwords[j].length()) {
                        firstrow = firstsplitwords[j].substring(starti, firstsplitwords[j].length());
                    } else {
                        firstrow = firstsplitwords[j].substring(starti, (starti + maxcharcount));
                    }
                }

                // 加入最后剩余的字符串
                if (firstrow.length() < firstsplitwords[j].length()) {
                    indexf = starti - maxcharcount;
                    firstrow = firstsplitwords[j].substring(indexf, firstsplitwords[j].length());
                    twormsg.add(firstrow);
                }
            } else {
                twormsg.add(firstsplitwords[j]);
            }
        }

        sentencelist = new ArrayList<>();
        int singlelen = 0;
        for (int k = 0; k < twormsg.size(); k++) {
            // 判断数组的每一个字符串
            singlelen += twormsg.get(k).length();
            // The last piece equals the full length, so it gets no trailing delimiter. Every other
            // piece has the delimiter that followed it in nwchar appended back. This assumes the
            // pieces cover nwchar in order, which fails once the wrapping pass has dropped spaces,
            // shifting the offsets.
            if (singlelen == nwchar.length()) {
                sentencelist.add(twormsg.get(k));
            }
            if (singlelen < nwchar.length()) {
                sentencelist.add(twormsg.get(k) + nwchar.charAt(singlelen));
                // 累积单词长度
                ++singlelen;
            }
        }

        return sentencelist;
    }

    /**
     * <p>Convert <code>String[]</code> to an <code>double[]</code>.</p>
     * <p/>
     */
    public static double[] toDoubleArray(String[] strArray) {
        int length = strArray.length;
        double[] result = new double[length];
        for (int i = 0; i < length; i++) {
            result[i] = Double.parseDouble(strArray[i]);
        }
        return result;
    }

    /**
     * <p>
     * Returns either the passed in String, or if the String is <code>null</code>, the value of <code>defaultStr</code>.
     * </p>
     *
     */
    public static String defaultIfNull(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * [功能说明]:获取当前精确时间,年月日时分
     *
     */
    public static String getTimestampMinutes() {
        Date dateTime = new Date(System.currentTimeMillis());
        // This is built per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINESE);
        return dateFormat.format(dateTime);
    }

    /**
     * 获取数据
     *
     */
    public static String getStoredValue() {
        return storedValue;
    }

    /**
     * [功能说明]:获取操作系统版本号
     *
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * <p>
     * Checks if a String's length is equal to, or in a range.
     * </p>
     *
     * @param str the String to check
     * @param lowerLimit the lower limit (may be <code>0</code>)
     * @param upperLimit the upper limit (may be <code>0</code>
     *            )
     * @return <code>true</code> if the String is within the given lengths,
     *         inclusive.
     */
    public static boolean isLengthBetween(String str, int lowerLimit, int upperLimit) {
        if (isBlank(str)) {
            return false;
        }
        int len = str.length();
        // A limit of 0 means that side is unbounded, so (0, 0) accepts only length 0. Blank
        // strings are rejected first, so that case is always false.
        if (lowerLimit == 0) {
            return len <= upperLimit;
        } else if (upperLimit == 0) {
            return len >= lowerLimit;
        } else {
            return len >= lowerLimit && len <= upperLimit;
        }
    }

    /**
     * <p>Checks if the CharSequence is not null, not empty and not whitespace only.</p>
     *
     */
    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * <p>检查字符串是否是全小写.</p>
     *
     */
    public static boolean isLowerCase(CharSequence cs) {
        // isEmpty already handles null. The literal "null" is rejected before the loop.
        if (cs == null || isEmpty(cs)) {
            return false;
        }
        int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isLowerCase(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * [功能说明]:ISO8859-1到UTF-8的乱码转换
     *
     */
    public static String convertIso88591ToUtf8(String str) {
        if (isBlank(str)) {
            return EMPTY_STRING;
        }
        try {
            str = new String(str.getBytes("ISO8859-1"), "UTF-8");
            return str;
        } catch (UnsupportedEncodingException e) {
            return EMPTY_STRING;
        }
    }

    /**
     * [功能说明]:判断是否是个位数
     *
     */
    public static boolean isSingleDigit(int n) {
        if ((n >= 0 && n <= 9)) {
            return true;
        } else {
            return false;
        }
    }

    /*****************************************************************
     *
     * md5
     *
     * @param plainText 明文
     *
     * @return 32位密文
     *
     ****************************************************************/
    public static String md5Hex(String plainText) {
        StringBuffer buf = new StringBuffer("");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Input bytes use the platform default charset. A null plainText is caught and yields
            // "".
            md5.update(plainText.getBytes());
            byte b[] = md5.digest();

            int i;

            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // This maps the signed byte to 0..255 and pads it to two hex digits, so 16 bytes
                // give 32 characters. The same applies in bytesToHex.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位加密
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf.toString();
    }



    /**
     * [功能说明]:获取当前时间的长整型字符串
     *
     */
    public static String getCurrentTimeMillisString() {
        long count = System.currentTimeMillis();
        return String.valueOf(count);
    }

    /**
     * <p>Unescapes a string containing entity escapes to a string containing the actual Unicode characters corresponding
     * to the escapes.</p>
     *
     */
    public static String unescapeHtml(String str) {
        if (isBlank(str)) {
            return EMPTY_STRING;
        }
        // Because replaced text is never rescanned, "&amp;lt;" becomes "&lt;", not "<".
        String s = replaceEachWith(str, new String[]{"&amp;", "&lt;", "&gt;", "&quot;"}, new String[]{"&", "<", ">", "\""});
        return s;
    }

    /**
     * <p>Checks if the CharSequence contains only Unicode letters or space (' ').</p>
     * <p>
     * <code>null</code> will return <code>false</code>. An empty CharSequence (length()=0) will return <code>true</code>.
     * </p>
     *
     */
    public static boolean isLetterOrSpace(CharSequence cs) {
        if (cs == null) {
            return false;
        } else {
            int sz = cs.length();

            for (int i = 0; i < sz; ++i) {
                if (!Character.isLetter(cs.charAt(i)) && cs.charAt(i) != 32) {
                    return false;
                }
            }

            return true;
        }
    }



    /**
     * <p>
     * Encode <code>String</code> by the given encoding.
     * </p>
     * <p/>
     * @param url the <code>String</code> need to encode
     * @param enc the encoding
     * @return the urlencoded <code>String</code>
     */
    public static String urlEncode(String url, String enc) {
        if (isBlank(url)) {
            return EMPTY_STRING;
        }
        try {
            return URLEncoder.encode(url.trim(), enc);
        } catch (UnsupportedEncodingException e) {
            return EMPTY_STRING;
        }
    }

    /**
     * <p>
     * Validate the given string whether it is a boolean or no.
     * </p>
     * <p/>
     * @param str the <code>String</code> to validate
     */
    public static boolean isBoolean(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            return "true".equalsIgnoreCase(str.trim()) || "false".equalsIgnoreCase(str.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * <p>判断字符串数组是否全部为Long整型</p>
     *
     */
    public static boolean isAllLongs(String[] strs) {
        for (int i = 0; i < strs.length; i++) {
            if (!isLong(strs[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>判断是否是时间字符串</p>
     *
     * @param str the <code>String</code> to check
     * @return true for time string, false for invalid time string
     */
    public static boolean isDateTime(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            // Lenient parsing with a prefix match, so trailing text after a valid date still
            // passes.
            Date d = formater.parse(str.trim());
            if (d != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * [功能说明]:获取设备型号
     *
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * <p> 此方法用来判断null或“”返回“0” </p>
     *
     */
    public static String defaultZeroIfEmpty(String input) {
        if (isEmpty(input)) {
            return "0";
        } else {
            return input;
        }
    }

    /**
     * <p>
     * Give the input string, if it is null, return an empty string otherwise return itself.
     * </p>
     * <p/>
     * @param str The string to trim
     * @return an empty string if given null
     */
    public static String trimToEmpty(String str) {
        return str == null ? EMPTY_STRING : str.trim();
    }

    /**
     * <p>
     * 在字符串中寻找匹配的一个串，并对这子串做填充。
     * </p>
     *
     * @param source 源字符串
     * @param oldstrs 被替换的目标字符串集合
     * @param prechar 左填充字符串
     * @param aftchar 右填充字符串
     * @return 处理后的字符串
     */
    public static String wrapFirstOccurrence(String source, String[] oldstrs, String prechar, String aftchar) {
        if (source.length() == 0) {
            return source;
        }

        int index;
        int startindex;
        StringBuilder result = new StringBuilder();

        // The earliest entry of oldstrs found anywhere wins, not the earliest position; the left
        // part is then searched again recursively. This makes each call replace every occurrence
        // of every entry, despite the "first" in the name.
        Loop: for (startindex = 0; startindex < oldstrs.length; ++startindex) {
            index = source.indexOf(oldstrs[startindex]);

            if (index < 0) {
                continue;
            }

            String rightpart;
            if (index > 0) {
                String leftpart = source.substring(0, index);
                rightpart = source.substring(index + oldstrs[startindex].length());
                result.append(wrapFirstOccurrence(leftpart, oldstrs, prechar, aftchar));
            }
            else {
                rightpart = source.substring(oldstrs[startindex].length());
            }

            result.append(prechar);
            result.append(oldstrs[startindex]);
            result.append(aftchar);
            result.append(wrapFirstOccurrence(rightpart, oldstrs, prechar, aftchar));
            break Loop;
        }

        // If every match was replaced by an empty wrapper or filler, the result is empty and the
        // original source is returned instead.
        if (result.length() == 0) {
            return source;
        }
        else {
            return result.toString();
        }
    }

    /**
     * <p>
     * Compares two CharSequences, returning <code>true</code> if they are equal.
     * </p>
     * <p>
     * <code>null</code>s are handled without exceptions. Two <code>null</code> references are considered to be equal. The
     * comparison is case sensitive.
     * </p>
     *
     */
    public static boolean equalsNullSafe(CharSequence cs1, CharSequence cs2) {
        return cs1 == null ? cs2 == null : cs1.equals(cs2);
    }



    /**
     * [功能说明]:匹配正则表达式
     *
     */
    public static boolean matchesRegex(String regex, String input) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * <p>
     * Checks if the CharSequence contains only uppercase characters.
     * </p>
     * <p>
     * <code>null</code> will return <code>false</code>. An empty String (length()=0) will return <code>false</code>.
     * </p>
     *
     */
    public static boolean isUpperCase(CharSequence cs) {
        if (cs == null || isEmpty(cs)) {
            return false;
        }
        int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isUpperCase(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * [功能说明]:去除文本中的特殊符号
     *
     */
    public static String removeSpecialChars(String str) {
        try {
            String regEx = "\n";
            // Each pattern is a regex, so metacharacters are escaped or bracketed. '/' becomes a
            // space instead of being removed. "/^" matches only a slash followed by start-of-line,
            // so it never matches after the slash replacement above. A null str is caught and null
            // is returned.
            str = str.replaceAll(regEx, "");

            regEx = "｀";
            str = str.replaceAll(regEx, "");

            regEx = "～";
            str = str.replaceAll(regEx, "");

            regEx = "！";
            str = str.replaceAll(regEx, "");

            regEx = "@";
            str = str.replaceAll(regEx, "");

            regEx = "＃";
            str = str.replaceAll(regEx, "");

            regEx = "\u00a5";
            str = str.replaceAll(regEx, "");

            regEx = "％";
            str = str.replaceAll(regEx, "");

            regEx = "……";
            str = str.replaceAll(regEx, "");

            regEx = "&";
            str = str.replaceAll(regEx, "");

            regEx = "＊";
            str = str.replaceAll(regEx, "");

            regEx = "（";
            str = str.replaceAll(regEx, "");

            regEx = "）";
            str = str.replaceAll(regEx, "");

            regEx = "＋";
            str = str.replaceAll(regEx, "");

            regEx = "\u2014";
            str = str.replaceAll(regEx, "");

            regEx = "、";
            str = str.replaceAll(regEx, "");

            regEx = "，";
            str = str.replaceAll(regEx, "");

            regEx = "[：]";
            str = str.replaceAll(regEx, "");

            regEx = "？";
            str = str.replaceAll(regEx, "");

            str = str.replace('/', ' ');

            regEx = "｜";
            str = str.replaceAll(regEx, "");

            regEx = "\\.";
            str = str.replaceAll(regEx, "");

            regEx = "[《]";
            str = str.replaceAll(regEx, "");

            regEx = "[》]";
            str = str.replaceAll(regEx, "");

            regEx = "[；]";
            str = str.replaceAll(regEx, "");

            regEx = "[。]";
            str = str.replaceAll(regEx, "");

            regEx = "'";
            str = str.replaceAll(regEx, "");

            regEx = "~";
            str = str.replaceAll(regEx, "");

            regEx = "!";
            str = str.replaceAll(regEx, "");

            regEx = "@";
            str = str.replaceAll(regEx, "");

            regEx = "#";
            str = str.replaceAll(regEx, "");

            regEx = "\\$";
            str = str.replaceAll(regEx, "");

            regEx = "%";
            str = str.replaceAll(regEx, "");

            regEx = "\\&";
            str = str.replaceAll(regEx, "");

            regEx = "/^";
            str = str.replaceAll(regEx, "");

            regEx = "[:]";
            str = str.replaceAll(regEx, "");

            regEx = "[?]";
            str = str.replaceAll(regEx, "");

            regEx = "[*]";
            str = str.replaceAll(regEx, "");

            regEx = "[(]";
            str = str.replaceAll(regEx, "");

            regEx = "[)]";
            str = str.replaceAll(regEx, "");

            regEx = "[-]";
            str = str.replaceAll(regEx, "");

            regEx = "[+]";
            str = str.replaceAll(regEx, "");

            regEx = "[|]";
            str = str.replaceAll(regEx, "");

            regEx = "[<]";
            str = str.replaceAll(regEx, "");

            regEx = "[>]";
            str = str.replaceAll(regEx, "");

            regEx = "[;]";
            str = str.replaceAll(regEx, "");
        } catch (Exception e) {

        }
        return str;

    }

    /**
     * <p>Converts a String to lower case as per {@link String#toLowerCase(Locale)}.</p>
     *
     */
    public static String toLowerCaseWithLocale(String str, Locale locale) {
        if (str == null) {
            return null;
        }
        return str.toLowerCase(locale);
    }

    /**
     * <p>
     * 把字符串转化位大写字符串
     * </p>
     * <p/>
     * @param str the <code>String</code> to convert
     */
    public static String toUpperCase(String str) {
        if (str == null) {
            return null;
        }
        return str.toUpperCase(Locale.getDefault());
    }

    /**
     * <p>
     * Removes control characters (char <= 32) from both ends of this String, handling <code>null</code> by returning
     * <code>null</code>.
     * </p>
     * <p/>
     * @param str the <code>String</code> to trim
     */
    public static String trimToNull(String str) {
        String ts = trimOrNull(str);
        return isEmpty(ts) ? null : ts;
    }

    /**
     * [功能说明]:格式化文件大小
     *
     */
    public static String formatFileSize(long size) {
        // The units are checked from largest to smallest; the first one not exceeding size is
        // used. For example, 1536 gives "1.5 KB".
        long[] units = { BYTES_PER_TB, BYTES_PER_GB, BYTES_PER_MB, BYTES_PER_KB, 1L };
        String[] unitsStr = { "TB", "GB", "MB", "KB", "B" };
        if (size < 1L) {
            return "0 " + unitsStr[unitsStr.length - 1];
        }
        for (int i = 0; i < units.length; i++) {
            if (size >= units[i]) {
                return formatUnit(size, units[i], unitsStr[i]);
            }
        }

        // Not reachable for size >= 1, since the last unit is 1.
        return null;
    }

    /**
     * <p>
     * 校验字符串是否包含在另一字符串中
     * </p>
     *
     * @param target 目标字符串
     * @param search 包含字符串
     */

    public static boolean contains2(String target, String search) {
        if (target == null) {
            return search == null;
        }
        // A null search with a non-null target throws.
        return target.contains(search);
    }

    /**
     * <p>
     * 判断字符串是否全是小数
     * </p>
     *
     */
    public static boolean isDouble(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * <p>判断字符数组是否全部为布尔子型</p>
     * <p/>
     */
    public static boolean isAllBooleans(String[] strs) {
        for (int i = 0; i < strs.length; i++) {
            if (!isBoolean(strs[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * [功能说明]:把字节数组转换为十六进制字符串
     *
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * <p>
     * Checks if the CharSequence contains only Unicode digits or letters or space (' ').
     * </p>
     * <p>
     * <code>null</code> will return <code>false</code>. An empty CharSequence (length()=0) will return <code>true</code>.
     * </p>
     *
     */
    public static boolean isLetterOrDigitOrSpace(CharSequence cs) {
        if (cs == null) {
            return false;
        } else {
            int sz = cs.length();

            for (int i = 0; i < sz; ++i) {
                if (!Character.isLetterOrDigit(cs.charAt(i)) && cs.charAt(i) != 32) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * <p>
     * Returns either the passed in CharSequence, or if the CharSequence is whitespace, empty ("") or <code>null</code>, the
     * value of <code>defaultStr</code>.
     * </p>
     *
     */
    public static <T extends CharSequence> T defaultIfBlank(final T str, final T defaultStr) {
        return isBlank(str) ? defaultStr : str;
    }

    /**
     * 返回文本中第一句的长度
     * @param word 文本
     * @return 第一句的长度
     */
    public static int firstSentenceLength(String word){
        String[] imp = {",","!",":",";","，","。","！","？","：","；","]"};//主要断句标点

        String regstr = "";
        for(int i = 0; i < imp.length; i++){
            String tmp = imp[i];

            if(word.contains(tmp)){
                if(regstr.length() != 0)
                    regstr = regstr + "|";

                regstr = regstr + tmp;
            }
        }

        String [] splitechar ;
        try {
            if(regstr.length() == 0){
                return word.length();
            }

            // The marks are joined as a regex alternation. Characters such as '!' and ']' are
            // literals there. When the text starts with a mark, split gives "" first, so the
            // result is 1.
            splitechar = word.split(regstr);

            if(splitechar.length == 0){
                return word.length();
            }

        } catch (Exception e) {
            return word.length();
        }

        String firstsentence = splitechar[0];
        int idx = 1;//splitechar(0)加上一个字符

        // One is added for the delimiter after the first sentence, even when the only mark is not
        // in the first sentence's position.
        return firstsentence.length() + idx;//给出的是第一句的长度
    }

    /**
     * [功能说明]:获取版本名称
     *
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return EMPTY_STRING;
        }
    }

    /**
     * <p>
     * Formats the given number type ({@code Number}, {@code Float}, {@code Double}, etc) to String according to the
     * parameters specified.
     * </p>
     *
     */
    public static String formatNumber(Number value, int minFractionDigits, int maxFractionDigits) {
        // Grouping and decimal separators follow the default locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(minFractionDigits);
        nf.setMaximumFractionDigits(maxFractionDigits);
        return nf.format(value);
    }

    /**
     * <p>
     * Decode <code>String</code> by the given encoding.
     * </p>
     * <p/>
     * @param url the <code>String</code> need to decode
     * @param enc the encoding
     * @return the urldecoded <code>String</code>
     */
    public static String urlDecode(String url, String enc) {
        if (isBlank(url)) {
            return EMPTY_STRING;
        }
        try {
            return URLDecoder.decode(url.trim(), enc);
        } catch (UnsupportedEncodingException e) {
            return EMPTY_STRING;
        }
    }

    /**
     * <p>
     * Checks if a String is not empty (""), not null and not the text "null".
     * </p>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is not empty and not null
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * <p>
     * Judge the word is Chinese input.
     * </p>
     * <p/>
     * @param word char to judge
     * @return the judge result
     */
    public static boolean isChineseCharacter(char word) {
        // Only the basic CJK range is matched, so characters outside it, including surrogate
        // halves, return false.
        return StringUtils.matchesRegex(RegexPattern.CHINESE_CHARACTER.toString(), String.valueOf(word));
    }

    /**
     * <p>
     * Converts a String to lower case as per {@link String#toLowerCase(Locale)}.
     * </p>
     *
     */
    public static String toLowerCase(String str) {
        if (str == null) {
            return null;
        }
        return str.toLowerCase(Locale.getDefault());
    }

    /**
     * [功能说明]: 使用规则切割语句，获取最后一句的语句坐标
     *
     */
    public static int getLastSentenceStart(String text) {
        // Each mark is quoted in the pattern, so marks such as ')' and '[' split as plain text.
        String[] imp = { ",", "!", ":", ";", "，", "。", "！", "？", "：", "；", ")", "}", "]", "）", "[" };
        // 主要断句标点
        String regstr = EMPTY_STRING;

        for (int i = 0; i < imp.length; i++) {
            String tmp = imp[i];
            if (text.contains(tmp)) {
                if (regstr.length() != 0) {
                    regstr = regstr + "|";
                }
                regstr = regstr + Pattern.quote(tmp);
            }
        }

        String[] splitechar;
        try {
            if (isEmpty(regstr)) {
                return text.length();
            }
            splitechar = text.split(regstr);
            if (splitechar.length == 0) {
                return text.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return text.length();
        }
        String lastSentence = splitechar[splitechar.length - 1];

        // A trailing "，" gives an empty last piece that split drops, so the result moves back one
        // to point after the preceding delimiter.
        if(text.endsWith("，")){
            return text.length() - lastSentence.length() - 1;
        }else{
            return text.length() - lastSentence.length();
        }
    }

    /**
     * <p>
     * Returns a new {@code String}, without control characters (char < = 32) from the beginning and the end of str,
     * <code>NULL</code> if <code>str</code> is <code>NULL</code>
     * </p>
     */
    public static String trimOrNull(String str) {
        if (str == null)
            return null;
        return str.trim();
    }

    /**
     * <p>
     * Escapes the characters &lt; &gt; &amp; and &quot; in a string as HTML entities.
     * </p>
     *
     */
    public static String escapeHtml(String str) {
        if (isBlank(str)) {
            return EMPTY_STRING;
        }
        int index;
        int i;

        int filteredLength = str.length();
        for(int i2 = 0; i2 < filteredLength; ++i2) {
            char filtered = str.charAt(i2);
            // The values 60, 62, 38 and 34 are '<', '>', '&' and '"'. Nothing is allocated until
            // the first special character appears; with none found, the same instance is returned.
            if(filtered == 60 || filtered == 62 || filtered == 38 || filtered == 34) {
                StringBuffer filtered1 = new StringBuffer(str.substring(0, i2));

                switch(filtered) {
                    case 34:
                        filtered1.append("&quot;");
                        break;
                    case 38:
                        filtered1.append("&amp;");
                        break;
                    case 60:
                        filtered1.append("&lt;");
                        break;
                    case 62:
                        filtered1.append("&gt;");
                }

                index = i2 + 1;

                // i marks the start of the not-yet-copied run. Each special character flushes
                // str[i, i2) and then appends its entity.
                for(i = index, i2 = index; i2 < filteredLength; ++i2) {
                    filtered = str.charAt(i2);
                    if(filtered == 60 || filtered == 62 || filtered == 38 || filtered == 34) {
                        filtered1.append(str.substring(i, i2));
                        switch(filtered) {
                            case 34:
                                filtered1.append("&quot;");
                                break;
                            case 38:
                                filtered1.append("&amp;");
                                break;
                            case 60:
                                filtered1.append("&lt;");
                                break;
                            case 62:
                                filtered1.append("&gt;");
                        }

                        i = i2 + 1;
                    }
                }

                if(i < filteredLength) {
                    filtered1.append(str.substring(i));
                }

                return filtered1.toString();
            }
        }
        return str;
    }

    public static boolean isLetters(final CharSequence cs) {
        if(cs != null && cs.length() != 0) {
            int sz = cs.length();

            for(int i = 0; i < sz; ++i) {
                if(!Character.isLetter(cs.charAt(i))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * [功能说明]: 去除字符串结尾的标点符号
     *
     */
    public static String trimTrailingPunctuation(String sb) {
        String src = ",!:;，。！？：；]";

        // A single punctuation character returns null rather than an empty string, so callers must
        // handle null; an empty input throws on charAt(-1) being skipped but substring(0, 0)
        // returns "".
        if(sb.length() == 1){
            if (src.contains(sb)) {
                return null;
            }
        }

        int i = sb.length() - 1;
        // Only indexes above 0 are stripped, so the first character is always kept even when it is
        // punctuation; e.g. ",," returns ",".
        while (i > 0 && src.contains("" + sb.charAt(i))) {
            i--;
        }
        return sb.substring(0, i + 1);
    }

    /**
     * 设置数据
     *
     */
    public static void setStoredValue(String value) {
        storedValue = value;
    }

    /**
     * <p>
     * Decode <code>String</code> by UTF-8.
     * </p>
     *
     * @param url the <code>String</code> need to decode
     * @return the urldecoded <code>String</code>
     */
    public static String urlDecodeUtf8(String url) {
        return urlDecode(url, "UTF-8");
    }

    /**
     * <p>
     * Validate the given string whether it is a int or no.
     * </p>
     * <p/>
     * @param str the <code>String</code> to validate
     */
    public static boolean isInteger(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            Integer.parseInt(str.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * <p>
     * Encode <code>String</code> by UTF-8.
     * </p>
     * <p/>
     * @param url the <code>String</code> need to encode
     * @return the urlencoded <code>String</code>
     */
    public static String urlEncodeUtf8(String url) {
        return urlEncode(url, "UTF-8");
    }

    /**
     * <p>
     * Returns either the passed in CharSequence, or if the CharSequence is empty or <code>null</code>, the value of
     * <code>defaultStr</code>.
     * </p>
     *
     */
    public static <T extends CharSequence> T defaultIfEmpty(T str, T defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * <p>
     * Get <code>Integer</code> from a <code>String</code>.
     * </p>
     *
     * @param str the <code>String</code> containing the integer
     * @param defaultValue the deft value to return if there's an error
     */
    public static Integer parseIntOrDefault(String str, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * <p>
     * return true if the given char is a number, otherwise false.
     * </p>
     *
     */
    public static boolean isAsciiDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * <p>
     * Validate the given string whether it is a long or no.
     * </p>
     *
     * @param str the <code>String</code> to validate
     */
    public static boolean isLong(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            Long.parseLong(str.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * <p>Checks if the CharSequence contains only Unicode letters or digits.</p>
     * <p>
     * <code>null</code> will return <code>false</code>. An empty CharSequence (length()=0) will return <code>false</code>.
     * </p>
     *
     */
    public static boolean isLetterOrDigit(CharSequence cs) {
        if (cs != null && cs.length() != 0) {
            int sz = cs.length();

            for (int i = 0; i < sz; ++i) {
                if (!Character.isLetterOrDigit(cs.charAt(i))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>
     * 在字符串中寻找匹配的一个串，并将中间填充符填充到串间。
     * </p>
     *
     * @param source 源字符串
     * @param oldstrs 被替换的目标字符串集合
     * @param filled 填充字符串
     * @return 处理后的字符串
     */
    public static String replaceFirstOccurrence(String source, String[] oldstrs, String filled) {
        if (source.length() == 0) {
            return source;
        }

        int index;
        int startindex;
        StringBuilder result = new StringBuilder();

        Loop: for (startindex = 0; startindex < oldstrs.length; ++startindex) {
            index = source.indexOf(oldstrs[startindex]);

            if (index < 0) {
                continue;
            }

            String rightpart;
            if (index > 0) {
                String leftpart = source.substring(0, index);
                rightpart = source.substring(index + oldstrs[startindex].length());
                result.append(replaceFirstOccurrence(leftpart, oldstrs, filled));
            } else {
                rightpart = source.substring(oldstrs[startindex].length());
            }

            result.append(filled);
            result.append(replaceFirstOccurrence(rightpart, oldstrs, filled));
            break Loop;
        }

        if (result.length() == 0) {
            return source;
        } else {
            return result.toString();
        }
    }

    /**
     * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace only
     */
    public static boolean isBlank(CharSequence cs) {
        // Null, "" and whitespace-only input are all blank. Unlike isEmpty, the text "null" is not
        // blank.
        if (cs != null) {
            int strLen = cs.length();

            if (strLen != 0) {
                for (int i = 0; i < strLen; ++i) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }

                return true;
            }
        }

        return true;
    }

    /**
     * <p>
     * Check if the given string is a java.sql.Date string.
     * </p>
     *
     * @param dateStr the <code>String</code> to validate
     * @return true if the string is a java.sql.Date string
     */
    public static boolean isDateString(String dateStr) {
        if (isBlank(dateStr)) {
            return false;
        }
        try {
            java.sql.Date.valueOf(dateStr.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * <p>
     * 在字符串中寻找多个匹配的串，并替换为对应的字符串。
     * </p>
     *
     * @param source 源字符串
     * @param oldstrs 被替换的目标字符串集合
     * @param newstrs 填充字符串集合
     * @return 处理后的字符串
     */
    public static String replaceEachWith(String source, String[] oldstrs, String[] newstrs) {
        if (source.length() == 0) {
            return source;
        }

        int index;
        int startindex;
        StringBuilder result = new StringBuilder();

        Loop: for (startindex = 0; startindex < oldstrs.length; ++startindex) {
            index = source.indexOf(oldstrs[startindex]);

            if (index < 0) {
                continue;
            }

            String rightpart;
            if (index > 0) {
                String leftpart = source.substring(0, index);
                rightpart = source.substring(index + oldstrs[startindex].length());
                result.append(replaceEachWith(leftpart, oldstrs, newstrs));
            } else {
                rightpart = source.substring(oldstrs[startindex].length());
            }

            // newstrs must be at least as long as oldstrs up to the matched index. Replacements
            // are not rescanned for the same position, because only the left and right slices
            // recurse.
            result.append(newstrs[startindex]);
            result.append(replaceEachWith(rightpart, oldstrs, newstrs));
            break Loop;
        }

        if (result.length() == 0) {
            return source;
        } else {
            return result.toString();
        }
    }

    private static String formatUnit(long size, long divider, String unitName) {
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, e.g.
        // 1073741824 bytes gives "1 GB".
        double result = divider > 1L ? (double) size / (double) divider : (double) size;
        return new DecimalFormat("#.##").format(result) + " " + unitName;
    }

    /**
     * <p>
     * Give the input string, if it is null, return an empty new <code>String</code> otherwise return itself.
     * </p>
     *
     * @param str <code>String</code> to validate
     * @return an empty <code>String</code> if given null
     */
    public static String nullToEmpty(String str) {
        return (str == null ? EMPTY_STRING : str);
    }


    /**
     * [功能说明]:按照指定字符长度，按句自动提行到列表，当累计字数超过指定字数后另起一段
     *
     */
    public static List<String> splitToLines(String sentenceLabel, int maxcharcount) {
        List<String> sentencelist;

        // 换行替换为逗号
        sentenceLabel = sentenceLabel.replaceAll("\n", ",");
        sentenceLabel = sentenceLabel.replaceAll("\r\n", ",");
        // 不间断空格及全角空格替换为普通空格
        sentenceLabel = sentenceLabel.replaceAll("\u00a0", " ");
        sentenceLabel = sentenceLabel.replaceAll("\u3000", " ");
        // 去除'|&|'
        sentenceLabel = sentenceLabel.replaceAll("\\|&\\|", "");

        String nwchar = sentenceLabel;
        // 匹配标点符号
        Pattern p = Pattern.compile("[、.，。；？！,!\\?]");
        // 判断句首是否为标点符号
        Matcher m1 = p.matcher(String.valueOf(sentenceLabel.substring(0, 1)));
        boolean rs = m1.find();
        // 若句首为标点符号则去掉
        if (rs) {
            nwchar = sentenceLabel.substring(1, sentenceLabel.length());
        }

        // 切词
        String[] firstsplitwords = nwchar.split("[、.，。；？！,!\\?]");
        List<String> twormsg = new ArrayList<>();

        for (int j = 0; j < firstsplitwords.length; j++) {
            twormsg.add(firstsplitwords[j]);
        }

        // 分段
        sentencelist = new ArrayList<>();
        int ncharlen = 0;
        int singlelen = 0;
        StringBuilder substrresult = new StringBuilder();
        for (int k = 0; k < twormsg.size(); k++) {
            ncharlen = ncharlen + twormsg.get(k).length();
            singlelen = singlelen + twormsg.get(k).length();
            // 若添加词未达到最大字数
            if (ncharlen <= maxcharcount) {
                if (singlelen < nwchar.length()) {
                    substrresult.append(twormsg.get(k) + nwchar.charAt(singlelen));
                } else {
                    substrresult.append(twormsg.get(k));
                }
                // One is added for the delimiter put back, even on the last piece where none is
                // appended.
                ncharlen++;
                singlelen++;
                // 最后一句时保存当前段落
                if (k == twormsg.size() - 1) {
                    // This saves the final paragraph only when the last piece fitted; the else
                    // branch handles the case where it did not.
                    sentencelist.add(substrresult.toString());
                }
            }
            // 若添加词达到最大字数，保存已达到最大字数的句子
            else {
                String preresult = substrresult.toString();
                sentencelist.add(preresult);
                // 将当前词的字符数计入下个计数中
                ncharlen = twormsg.get(k).length();
                substrresult = new StringBuilder();
                // 补回切分时去掉的标点符号
                if (singlelen < nwchar.length()) {
                    substrresult.append(twormsg.get(k) + nwchar.charAt(singlelen));
                } else {
                    substrresult.append(twormsg.get(k));
                }

                ncharlen++;
                singlelen++;
                // 若刚加入为最后一句
                if (k == twormsg.size() - 1) {
                    String bsresult = substrresult.toString();

                    sentencelist.add(bsresult);
                }
            }

        }

        return sentencelist;
    }

    /**
     * <p>
     * Returns a new {@code String}, converted to upper case as per {@link String#toUpperCase(Locale)}, <code>NULL</code>
     * if <code>str</code> is <code>NULL</code>.
     * </p>
     * <p/>
     * @param str the <code>String</code> to upper case
     * @param locale the <code>locale</code> to set
     */
    public static String toUpperCaseWithLocale(String str, Locale locale) {
        if (str == null) {
            return null;
        }
        return str.toUpperCase(locale);
    }

    /**
     * <p>
     * Check if the given string is a java.sql.Date string.
     * </p>
     *
     * @param dateStr the <code>String</code> to validate
     * @return true if the string is a java.sql.Date string
     */
    public static boolean isSqlDate(String dateStr) {
        if (isBlank(dateStr)) {
            return false;
        }
        try {
            java.sql.Date.valueOf(dateStr.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按照指定字符长度，自动提行到列表。先按标点切分，过长的句子再按空格切分，然后拼接成不超过指定长度的段落。
     *
     * @param maxParagraphLength 一个段落的最长字符数
     */
    public static List<String> wrapTextToLines(String sentenceLabel,final int maxParagraphLength) {
        // The pattern here omits '.', unlike splitSentences, so periods stay inside the pieces. An
        // empty sentenceLabel throws at substring(0, 1).
        String nwchar = sentenceLabel;
        // 匹配标点符号
        Pattern p = Pattern.compile("[、，。；？！,!\\?]");
        // 判断句首是否为标点符号
        Matcher m1 = p.matcher(String.valueOf(sentenceLabel.substring(0, 1)));
        boolean rs = m1.find();
        // 若句首为标点符号则去掉
        if (rs) {
            nwchar = sentenceLabel.substring(1, sentenceLabel.length());
        }

        // 第一次使用标点符号切词
        String[] firstsplitwords = nwchar.split("[、，。；？！,!\\?]");
        List<String> twormsg = new ArrayList<>();
        for (int j = 0; j < firstsplitwords.length; j++) {
            // 如果切词后的超过最大字数，进行第二次切词
            if (firstsplitwords[j].length() > maxParagraphLength) {
                int indexf = 0;
                int starti = 0;
                // The first window is taken before the loop; each pass then cuts it at its last
                // space, or at maxParagraphLength when there is no space. With limit 5 and "ab
                // cdefgh", the first window "ab cd" is cut to "ab", and starti becomes 3 because
                // the space is skipped.
                String firstrow = firstsplitwords[j].substring(0, maxParagraphLength + starti);
                // 若串未结束，进行字截断
                while (starti < firstsplitwords[j].length()) {
                    // 剩余不足一段则不再截断
                    if ((starti + maxParagraphLength) > firstsplitwords[j].length()) {
                        // Adding a full limit pushes starti past the end, which ends the loop. The
                        // leftover tail is then recovered below from starti - maxParagraphLength.
                        starti += maxParagraphLength;
                        continue;
                    }
                    // 使用空格进行切断，无空格则按最大字数切断
                    indexf = firstrow.lastIndexOf(" ");
                    indexf = indexf < 0 ? maxParagraphLength : indexf;
                    firstrow = firstrow.substring(0, indexf);
                    // 记录本次分词后的坐标
                    starti = starti + firstrow.length() + 1;
                    twormsg.add(firstrow);
                    // 如最近一次裁剪后剩余不满切割字数截取当前串最后的剩余字符
                    if ((starti + maxParagraphLength) > firstsplitwords[j].length()) {
                        firstrow = firstsplitwords[j].substring(starti, firstsplitwords[j].length());
                    }
                    else {
                        firstrow = firstsplitwords[j].substring(starti, (starti + maxParagraphLength));
                    }
                }

                // 加入最后剩余的字符串
                if (firstrow.length() < firstsplitwords[j].length()) {
                    indexf = starti - maxParagraphLength;
                    firstrow = firstsplitwords[j].substring(indexf, firstsplitwords[j].length());
                    twormsg.add(firstrow);
                }
            }
            // 如果切词后的都小于最大字数，记录语句信息
            else {
                twormsg.add(firstsplitwords[j]);
            }
        }

        // 将List<String>改为String[]
        String[] firstandsecondrormsg = twormsg.toArray(new String[twormsg.size()]);

        // 拼接分段
        int singlelen = 0;
        StringBuilder substrresult = new StringBuilder();
        List<String> splitresult = new ArrayList<>();
        for (int k = 0; k < firstandsecondrormsg.length; k++) {
            // 加入当前词将达到最大字数时，先保存已有内容为一段
            if (substrresult.length() + firstandsecondrormsg[k].length() + 1 >= maxParagraphLength
                    && !isEmpty(substrresult.toString())) {
                splitresult.add(substrresult.toString());
                substrresult.delete(0, substrresult.length());
            }
            substrresult.append(firstandsecondrormsg[k]);
            singlelen = singlelen + firstandsecondrormsg[k].length();

            // 补回切分时去掉的标点符号
            if (singlelen < nwchar.length()) {
                substrresult.append(nwchar.charAt(singlelen));
                singlelen++;
            }
        }
        // A trailing piece made only of whitespace is dropped.
        if (isNotEmpty(substrresult.toString().trim())) {
            splitresult.add(substrresult.toString());
        }
        return splitresult;

    }

    public static boolean isNumeric(String str) {
        // "*" accepts the empty string as numeric. Only ASCII digits count, with no sign, and null
        // throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 生成MD5散列字符串
     *
     */
    public static final String md5Hash(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The 0xf mask undoes sign extension from >>>, so each nibble indexes 0..15. For
                // example, byte -1 gives "ff".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }
}
