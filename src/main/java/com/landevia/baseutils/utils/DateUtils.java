package com.landevia.baseutils.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String dashDatePattern = "yyyy-MM-dd";
    private static String slashDatePattern = "yyyy/MM/dd";
    private static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    private static String compactTimePattern = "yyyyMMddHHmmssSSS";


    /**
     * Month is zero-based as in GregorianCalendar, so month 0 is January; out-of-range values roll
     * over leniently, e.g. month 12 becomes January of the next year.
     */
    public static String formatDate(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        String string = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return string;
    }

    /**
     * Seconds only: 59 gives "59秒", 125 gives "2分5秒"; minutes are not split into hours.
     */
    public static String formatDuration(int duration) {
        int m1 = duration / 60;
        int s1 = duration % 60;
        String time = "";
        if (duration < 60) {
            time = duration + "秒";
        } else {
            time = m1 + "分" + s1 + "秒";
        }
        return time;
    }

    public static String getCurrentDateTime() {
        return formatCurrentTime(dateTimePattern);
    }

    /**
     * Parses with the default zone and locale and returns epoch seconds as a string by dropping
     * the last three digits of the millisecond value, e.g. "1700000000123" gives "1700000000".
     * Returns null when parsing fails.
     */
    public static String parseDateToSeconds(String date, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);

        String data = null;
        try {
            Date d = format.parse(date);
            long seconds = d.getTime();
            String string = String.valueOf(seconds);

            data = string.substring(0, string.length() - 3);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The remainder is milliseconds within the minute; it is left-padded to five digits and its
     * first two digits are the seconds, e.g. 65432 ms gives "01:05".
     */
    public static String formatMillisToMinuteSecond(long millis) {
        long minute = millis / (60 * 1000);
        long second = millis % (60 * 1000);
        String m = "" + minute;
        String s = "" + second;
        if (m.length() < 2)
            m = "0" + minute;
        else
            m = "" + minute;
        if (s.length() == 4)
            s = "0" + second;
        else if (s.length() == 3)
            s = "00" + second;
        else if (s.length() == 2)
            s = "000" + second;
        else if (s.length() == 1)
            s = "0000" + second;
        return m + ":" + s.trim().substring(0, 2);
    }

    /**
     * Shows MM:SS below one hour and HH:MM:SS from one hour up, e.g. 3725 gives "01:02:05"; past
     * 99 hours the result is fixed at "99:59:59".
     */
    public static String secondsToClock(int seconds) {
        if (seconds <= 0)
            return "00:00";
        else {
            int minute = seconds / 60;
            if (minute < 60) {
                int second = seconds % 60;
                return padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Equals seconds % 60, because hour and minute were taken from the same total.
                int second = seconds - hour * 3600 - minute * 60;
                return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
            }
        }
    }

    /**
     * Only 0..9 get a leading zero; negative values and values of 10 or more are printed as they
     * are.
     */
    public static String padTwoDigits(int value) {
        return value >= 0 && value < 10 ? "0" + Integer.toString(value) : "" + value;
    }

    public static String formatNow(String format) {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(now);
    }

    /**
     * The int cast overflows for times past the year 2038.
     */
    public static int currentUnixSeconds() {
        long ms = System.currentTimeMillis();
        int seconds = (int) (ms / 1000);
        return seconds;
    }

    /**
     * Partial seconds are cut off, e.g. 65999 ms gives "01:05"; minutes are not wrapped into
     * hours.
     */
    public static String formatMillisAsClock(int millis) {
        int seconds = millis / 1000;
        int minute = seconds / 60;
        int second = seconds % 60;
        String string = "";
        if (minute >= 10) {
            string += "";
        } else {
            string += "0";
        }
        string += minute + ":";
        if (second >= 10) {
            string += "";
        } else {
            string += "0";
        }
        string += second;
        return string;
    }

    public static long currentMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis;
    }

    public static String formatCurrentTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        String timer = sdf.format(currentMillisNoThrow());
        return timer;
    }

    /**
     * The AM/PM prefix comes from a second calendar read in the Asia/Shanghai zone, not from the
     * formatted date, so it can disagree with the formatted time by a moment at noon or midnight.
     */
    public static String formatShanghaiAmPm(String pattern) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(currentMillis());
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        df.setTimeZone(tz);

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(tz);
        String amORpm = "";
        if (calendar.get(Calendar.AM_PM) == 0) {
            amORpm = "上午";
        } else if (calendar.get(Calendar.AM_PM) == 1) {
            amORpm = "下午";
        }
        return amORpm + df.format(date);
    }

    public static String getNowDateTimeLocale() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return format.format(curDate);
    }


    /**
     * Returns 0 when the clock call throws, and swallows the exception.
     */
    public static long currentMillisNoThrow() {
        long currentTimeMillis = 0;
        try {
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
        }
        return currentTimeMillis;
    }

    public static String formatShanghaiTime(String pattern) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(currentMillis());
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        df.setTimeZone(tz);
        String dateFormatted = df.format(date);
        return dateFormatted;
    }

    public static long currentMillisLogged() {
        long currentTimeMillis = 0;
        try {
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimeMillis;
    }

    public static String getCompactNow() {
        return formatCurrentTime(compactTimePattern);
    }

    public static String getSlashNow() {
        return formatCurrentTime(slashDatePattern);
    }

    /**
     * 格式化时间戳
     *
     * @param timeStampString 时间戳
     * @param outputPattern   格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String timeStampString, String outputPattern) {
        if (TextUtils.isEmpty(timeStampString)) {
            return "";
        }
        String defaultPattern = "yyyy-MM-dd HH:mm:ss";
        if (TextUtils.isEmpty(outputPattern)) {
            outputPattern = defaultPattern;
        }
        // Uses the default zone and locale.
        SimpleDateFormat format = new SimpleDateFormat(outputPattern);
        Long timeStamp = Long.valueOf(timeStampString);
        String sd = format.format(new Date(timeStamp * 1000));
        return sd;
    }

    public static String formatTime(String timeStampString, String outputPattern) {
        return formatTimestamp(timeStampString, outputPattern);
    }

    public static String toTimestamp(String date, String pattern) {
        return parseDateToSeconds(date, pattern);
    }

    /**
     * The current time in epoch seconds.
     */
    public static long getTime() {
        return currentMillis() / 1000;
    }
}
