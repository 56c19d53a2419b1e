/*
 * Reports app analytics events through Umeng's MobclickAgent. Most helpers write the label to
 * ReportLogger, then pass it to one of the three event overloads with a fixed event ID and the
 * application instance as context. Each helper catches any Exception and logs only its message, so
 * a reporting failure does not reach its caller. useEventNonmember reports only for users
 * VipManager says are not VIP. The other helpers report for every user.
 */
package com.mg.pptzj.utils;

import android.content.Context;

import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.vip.VipManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import logging.report.ReportLogger;

/**
 * 友盟统计事件上报
 */

public class UmengUtil {
    /**
     * Event IDs passed as the first argument to MobclickAgent.onEvent. Each helper below uses one
     * fixed ID and varies only the label or attribute map.
     */
    public static final String EXTRACT_TIME = "extract_time";//模板使用
    public static final String VIP_USE = "vip_use";//会员使用情况
    public static final String VIP_USE_SENSITIVE_WORDS = "vip_use_sensitive_words";//会员使用情况（敏感词）
    public static final String USER_USE = "user_use";//非会员使用情况
    public static final String USER_SAVE = "user_save";//文档保存
    public static final String USER_INTENT = "user_intent";//用户功能意向
    public static final String USER_ENTER = "user_enter";//用户页面点击跳转意向
    public static final String USER_PAY = "user_pay";//用户支付情况
    public static final String LOG = "LOG";//日志

    /**
     * 支付数据
     *
     * @param pos
     * @param name
     */
    public static void useEventPay(String pos, String name) {
        // The try covers BaseApplication.getInstance(), the logger and the SDK call, so an
        // exception from any of them is logged instead of propagated.
        try {
            ReportLogger.INSTANCE.logInfo(name);
            UmengUtil.event(BaseApplication.getInstance(), USER_PAY, name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * 非会员使用数据
     *
     * @param pos
     * @param name
     */
    public static void useEventNonmember(String pos, String name) {
        // For VIP users this method returns without logging or reporting anything, so USER_USE
        // counts only non-VIP usage.
        if (!VipManager.saveRecord().isVip()) {
            try {
                ReportLogger.INSTANCE.logInfo(name);
                UmengUtil.event(BaseApplication.getInstance(), USER_USE, name);
            } catch (Exception e) {
                ReportLogger.INSTANCE.logError(e.getMessage());
            }
        }
    }


    /**
     * 会员数据
     *
     * @param pos
     * @param name
     */
    public static void useEvent(String pos, String name) {
        try {
            ReportLogger.INSTANCE.logInfo(name);
            UmengUtil.event(BaseApplication.getInstance(), VIP_USE, name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * 敏感词数据
     *
     * @param pos
     * @param name
     */
    public static void useEventSensitiveWords(String pos, String name) {
        try {
            ReportLogger.INSTANCE.logInfo(name);
            UmengUtil.event(BaseApplication.getInstance(), VIP_USE_SENSITIVE_WORDS, name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * 模板使用
     *
     * @param name
     */
    public static void extractEvent(String name) {
        try {
            ReportLogger.INSTANCE.logInfo(name);
            UmengUtil.event(BaseApplication.getInstance(), EXTRACT_TIME, name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /***
     * 成功创作的次数
     *
     * @param name
     */
    public static void exportEvent(String name) {
        try {
            // Unlike the other helpers, nothing is written to ReportLogger first. With name "X",
            // the label becomes "成功创作 功能名:X".
            UmengUtil.event(BaseApplication.getInstance(), USER_INTENT, "成功创作 功能名:" + name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * 页面点击事件
     *
     * @param page
     * @param name
     */
    public static void exportEvent(String page, String name) {
        try {
            ReportLogger.INSTANCE.logInfo("点击事件 页面:" + page + " ;功能名:" + name + "false");
            // Page and function name go into one label under USER_INTENT. For example, page "A"
            // and name "B" give "点击事件 页面：A ;功能名:B".
            UmengUtil.event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + page + " ;功能名:" + name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }


    /**
     * 日志
     *
     * @param page
     * @param name
     */
    public static void exportEventLog(String page, String name) {
        try {
            ReportLogger.INSTANCE.logInfo("点击事件 页面:" + page + " ;功能名:" + name + false);
            // Sends the same USER_INTENT label as the two-argument exportEvent, so Umeng counts
            // both methods' calls as the same event and label.
            UmengUtil.event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + page + " ;功能名:" + name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }

    }

    /**
     * 保存情况
     */
    public static void saveEvent(String msg) {
        try {
            ReportLogger.INSTANCE.logInfo(msg);
            UmengUtil.event(BaseApplication.getInstance(), USER_SAVE, msg);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * 页面跳转
     *
     * @param page
     * @param name
     */
    public static void enterEvent(String page, String name) {
        try {
            // The same text is logged and sent. For example, page "A" and name "B" give "从A进入B"
            // under USER_ENTER.
            ReportLogger.INSTANCE.logInfo("从" + page + "进入" + name);
            UmengUtil.event(BaseApplication.getInstance(), USER_ENTER, "从" + page + "进入" + name);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * Sends the three values as attributes of one VIP_USE event instead of a single label. HashMap
     * accepts nulls, so null arguments are handed to the SDK unchanged.
     */
    public static void useEventMap(String error_code, String userId, String message) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            map.put("error_code", error_code);
            map.put("userId", userId);
            map.put("message", message);

            event(BaseApplication.getInstance(), VIP_USE, map);
        } catch (Exception e) {
            ReportLogger.INSTANCE.logError(e.getMessage());
        }
    }

    /**
     * Thin wrappers over MobclickAgent.onEvent with no try block of their own. Outside callers get
     * any exception from the SDK directly.
     */
    public static void event(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void event(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }

    /**
     * Attribute form of the event: each map entry becomes a key-value pair on the event rather
     * than a single label string.
     */
    public static void event(Context context, String event, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, event, map);
    }

}
