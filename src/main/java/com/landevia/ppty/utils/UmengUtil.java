/*
 * Reports user-activity events to Umeng analytics through MobclickAgent, using event IDs held as
 * constants. The helpers build a label from page and function names and often write it to LogUtil.
 * They then hand it to one of the three event overloads with the context from BaseApplication.
 * Each helper wraps its report in a try/catch that logs the exception's message instead of
 * throwing. The raw event overloads do not catch anything.
 */
package com.landevia.ppty.utils;

import android.content.Context;

import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.manager.ChargeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import com.landevia.ppty.utils.LogUtil;

public class UmengUtil {
    public static final String EXTRACT_TIME = "extract_time";
    public static final String USER_ENTER = "user_enter";
    public static final String USER_INTENT = "user_intent";
    public static final String USER_SAVE = "user_save";
    public static final String USER_USE = "user_use";
    public static final String VIP_USE = "vip_use";
    public static final String LOG = "LOG";
    public static void enterEvent(String page, String functionName) {
        try {
            LogUtil.info("从"+page+"进入"+functionName);
            event(BaseApplication.getInstance(), USER_ENTER, "从" + page + "进入" + functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    public static void exportEvent(String page, String functionName) {
        try {
            // The logged text ends with a literal "false" and uses an ASCII colon. The reported
            // label uses a full-width colon, so the log line and the analytics label differ.
            LogUtil.info("点击事件 页面:" + page + " ;功能名:" + functionName+""+ "false");
            event(BaseApplication.getInstance(), USER_INTENT,
                    "点击事件 页面：" + page + " ;功能名:" + functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }
    /**
     * Uses the same event ID and label format as exportEvent, with the error message placed where
     * the function name would go.
     */
    public static void exportEventLog(String page, String errMsg) {
        try {
            LogUtil.info("点击事件 页面:" + page + " ;功能名:" + errMsg+""+ "false");
            event(BaseApplication.getInstance(), USER_INTENT,
                    "点击事件 页面：" + page + " ;功能名:" + errMsg);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }
    /**
     * This overload reports under USER_INTENT with its own fixed prefix. Unlike the two-argument
     * version, it writes nothing to LogUtil.
     */
    public static void exportEvent(String functionName) {
        try {
            event(BaseApplication.getInstance(), USER_INTENT, "成功创作 功能名:"+functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

    public static void extractEvent(String functionName) {
        try {
            LogUtil.info(functionName);
            event(BaseApplication.getInstance(), EXTRACT_TIME, functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

    public static void saveEvent(String functionName) {
        try {
            LogUtil.info(functionName);
            event(BaseApplication.getInstance(), USER_SAVE, functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

    /**
     * The page argument is not used here; only functionName becomes the label.
     */
    public static void useEvent(String page, String functionName) {
        try {
            LogUtil.info(functionName);
            event(BaseApplication.getInstance(), USER_USE, functionName);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

    /**
     * Reports VIP_USE with a three-key attribute map instead of a single label string. Each value
     * is put into the map as given.
     */
    public static void useEventMap( String errorCode, String userid,String message) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("error_code", errorCode);
            hashMap.put("userId", userid);
            hashMap.put("message", message);
            event(BaseApplication.getInstance(), VIP_USE, hashMap);

        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

    public static void useEventNonmember(String page, String functionName) {
        // VIP status is checked outside the try, so an exception from ChargeManager reaches the
        // caller. VIP users produce no event at all.
        if (!ChargeManager.getInstance().isVip()) {
            try {
                LogUtil.info(functionName);
                event(BaseApplication.getInstance(), USER_USE, functionName);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    /**
     * These are thin wrappers over MobclickAgent.onEvent: one takes the event ID only, one takes
     * the ID with a label, and one takes the ID with key/value attributes.
     */
    public static void event(Context context, String str) {
        MobclickAgent.onEvent(context, str);
    }

    public static void event(Context context, String str, String str2) {
        MobclickAgent.onEvent(context, str, str2);
    }

    public static void event(Context context, String str, HashMap<String, String> hashMap) {
        MobclickAgent.onEvent(context, str, hashMap);
    }
}
