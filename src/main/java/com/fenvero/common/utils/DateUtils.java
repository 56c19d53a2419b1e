/*
 * Provides static helpers that format the current time, durations and Unix timestamps as text, and
 * parse date text back to a seconds timestamp. Each method builds its own SimpleDateFormat, so the
 * only state shared between calls is the three pattern fields. formatCompactNow and formatSlashNow
 * delegate to formatCurrentTime, which reads the clock through currentMillisSafe. Formatting uses
 * the device's default time zone, except in the two methods that pin Asia/Shanghai.
 */
package com.fenvero.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static String slashDatePattern = "yyyy/MM/dd";
    private static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    private static String compactMillisPattern = "yyyyMMddHHmmssSSS";

    /**
     * GregorianCalendar months are zero-based, so formatDate(2020, 0, 5) gives "2020-01-05".
     */
    public static String formatDate(int year, int month, int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new GregorianCalendar(year, month, day).getTime());
    }

    public static String formatSeconds(int seconds) {
        // For example, 125 gives "2分5秒" and 59 gives "59秒"; seconds are not zero-padded.
        return seconds >= 60?seconds / 60 + "分" + seconds % 60 + "秒":seconds + "秒";
    }

    public static String currentMillisText() {
        return System.currentTimeMillis() + "";
    }

    // Parses the date with the given pattern and returns its Unix time in seconds
    public static String parseTimestamp(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String timestamp = null;

        try {
            timestamp = String.valueOf(format.parse(date).getTime());
            // Dropping the last three digits of a positive millisecond count divides it by 1000.
            // For example, 1700000000123 becomes "1700000000". On a ParseException the method
            // returns null.
            timestamp = timestamp.substring(0, timestamp.length() - 3);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    // Formats milliseconds as "mm:ss"
    public static String formatMillisMinutes(long millis) {
        long minutes = millis / 60000L;
        String minutesText = minutes + "";
        long remainder = millis % 60000L;
        String remainderText = remainder + "";
        String minutesPart = minutesText.length() < 2?"0" + minutes:minutes + "";
        // The remainder is milliseconds within the minute (0 to 59999). It is left-padded to five
        // digits so that its first two characters are the seconds. For example, 125500 gives
        // minutes 2 → "02" and remainder 5500 → "05500" → "05", so the result is "02:05".
        if (remainderText.length() == 4) {
            remainderText = "0" + remainder;
        } else if (remainderText.length() == 3) {
            remainderText = "00" + remainder;
        } else if (remainderText.length() == 2) {
            remainderText = "000" + remainder;
        } else if (remainderText.length() == 1) {
            remainderText = "0000" + remainder;
        }

        remainderText = remainderText.trim().substring(0, 2);
        String result = minutesPart + ":" + remainderText;
        return result;
    }

    /**
     * Returns "mm:ss" below one hour and "hh:mm:ss" above it. For example, 3725 gives hours 1,
     * minutes 2 and secs 3725 − 3600 − 120 = 5, so the result is "01:02:05". From 360000 seconds
     * (100 hours) up, the output is fixed at "99:59:59".
     */
    public static String formatSecondsClock(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int minutes = seconds / 60;
            if (minutes < 60) {
                int secs = seconds % 60;
                return padTwoDigits(minutes) + ":" + padTwoDigits(secs);
            } else {
                int hours = minutes / 60;
                if (hours > 99) {
                    return "99:59:59";
                } else {
                    minutes %= 60;
                    int secs = seconds - hours * 3600 - minutes * 60;
                    return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(secs);
                }
            }
        }
    }

    public static String padTwoDigits(int value) {
        // Only 0 to 9 get a leading zero; negative values come back unpadded, so -5 gives "-5".
        return value >= 0 && value < 10?"0" + Integer.toString(value):"" + value;
    }

    public static String formatNow(String pattern) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(now);
    }

    public static int currentUnixSeconds() {
        return (int)(System.currentTimeMillis() / 1000L);
    }

    /**
     * Minutes are not capped, so 65000 gives "01:05" while 6000000 gives "100:00".
     */
    public static String formatMillisClock(int millis) {
        String result = "";
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int secs = totalSeconds % 60;
        result = result + (minutes >= 10?"":"0") + minutes + ":";
        result = result + (secs >= 10?"":"0") + secs;
        return result;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String formatCurrentTime(String pattern) {
        // SimpleDateFormat.format accepts the Long as milliseconds since the epoch.
        return (new SimpleDateFormat(pattern, Locale.getDefault())).format(currentMillisSafe());
    }

    public static String formatChinaTimeWithPeriod(String pattern) {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(currentMillis());
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(timeZone);
        // Field 9 is Calendar.AM_PM, read in Shanghai time, where 0 means morning. The calendar
        // and the date read the clock separately.
        int amPm = calendar.get(9);
        String period = amPm == 0?"上午":"下午";
        return period + format.format(date);
    }

    public static String formatNowDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(dateTimePattern, Locale.getDefault());
        return format.format(new Date());
    }

    public static long currentMillisSafe() {
        // Returns 0 if reading the clock throws.
        long millis = 0L;

        try {
            millis = System.currentTimeMillis();
        } catch (Exception e) {
            ;
        }

        return millis;
    }

    public static String formatChinaTime(String pattern) {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(currentMillis());
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        format.setTimeZone(timeZone);
        return format.format(date);
    }

    public static long currentMillisLogged() {
        long millis = 0L;

        try {
            millis = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return millis;
    }

    public static String formatCompactNow() {
        // Produces 17 digits, ending in milliseconds.
        return formatCurrentTime(compactMillisPattern);
    }

    public static String formatSlashNow() {
        return formatCurrentTime(slashDatePattern);
    }

    // Formats a Unix timestamp in seconds
    @SuppressLint("SimpleDateFormat")
    public static String formatUnixTimestamp(String timestamp, String pattern) {
        // Null or empty input returns "". A non-numeric timestamp makes Long.valueOf throw
        // NumberFormatException, which is not caught.
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        } else {
            String formatPattern = pattern;
            if (TextUtils.isEmpty(pattern)) {
                formatPattern = "yyyy-MM-dd HH:mm:ss";
            }

            SimpleDateFormat format = new SimpleDateFormat(formatPattern);
            long seconds = Long.valueOf(timestamp).longValue();
            // The timestamp is in seconds, so it is scaled to milliseconds for Date.
            return format.format(new Date(seconds * 1000L));
        }
    }
}
