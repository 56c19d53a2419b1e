/*
 * Reports activation, registration, payment, order and retention events through
 * RetainEventRequest, tagging each with a ReportType2 code. The public methods read or update the
 * shared AnalyticsManager config and stored flags, then call dispatch or dispatchWithIds. Both
 * wrap the caller's callback and skip it when it is null. activate stops once the stored "active"
 * flag is set, and keep reports only when the stored last day differs from today.
 */
package com.fenvero.common.report;

import android.content.Context;
import android.util.Log;

import com.fenvero.common.AnalyticsManager;
import com.fenvero.common.utils.FileUtils;
import com.fenvero.common.utils.SpUtils;
import com.fenvero.common.utils.StringUtils;
import com.fenvero.common.utils.DateUtils;

public class RetainManager {

    private static final String TAG = "RetainManager2";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetainManager instance;

    public static RetainManager getInstance() {
        if (instance == null) {
            synchronized (RetainManager.class) {
                if (instance == null) {
                    instance = new RetainManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the order fields in the shared config before sending, so a later pay() can read the
     * same fee. A failure while storing is logged, and the event is still dispatched with fee as
     * the amount.
     */
    public void reportPayOrder(Context context, String fee, String out_trade_no, String product_id, RetainEventRequest.Callback callback) {
        try {
            AnalyticsManager.getInstance().getConfig().setOut_trade_no(out_trade_no);
            AnalyticsManager.getInstance().getConfig().setProduct_id(product_id);
            AnalyticsManager.getInstance().getConfig().setFee(fee);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        dispatch(ReportType2.PAY_ORDER, fee, callback);
    }

    public void activate(Context context, RetainEventRequest.Callback callback) {
        boolean active = false;
        try {
            // An existing config file at getConfPath suppresses activation entirely, and no
            // callback is invoked in that case.
            boolean conf_exsit = FileUtils.fileExists(AnalyticsManager.getInstance().getConfig().getConfPath());
            if (conf_exsit) {
                return;
            }
            // The flag is written only in onSuccess, so a failed activation is retried on the next
            // call. The cast requires the stored value to be a Boolean.
            active = (boolean) SpUtils.getWriteData("active", false);
            if (active) {
                return;
            }
            dispatch(ReportType2.ACTIVE, null, new RetainEventRequest.Callback() {
                @Override
                public void onFailed(String json) {
                    if (callback != null) {
                        callback.onFailed(json);
                    }
                }

                @Override
                public void onSuccess(String json) {
                    SpUtils.putWriteData("active", true);
                    // Records the activation day as a yyyy-MM-dd string. keep() later uses it as
                    // the fallback baseline and passes it on as activeTime.
                    SpUtils.setActiveTime(DateUtils.formatUnixTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"));
                    if (callback != null) {
                        callback.onSuccess(json);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void pay(Context context, RetainEventRequest.Callback callback) {
        try {
            // Sends the fee last stored by reportPayOrder, or whatever setFee left in the config;
            // it can be null if none was set.
            String fee = AnalyticsManager.getInstance().getConfig().getFee();
            dispatch(ReportType2.PAY, fee, callback);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void register(Context context, RetainEventRequest.Callback callback) {
        // Has no guard, so each call sends a new registration event.
        dispatch(ReportType2.REGISTER, null, callback);
    }

    public void keep(Context context, RetainEventRequest.Callback callback) {
        // Both cur and the stored days use the same yyyy-MM-dd pattern, so equals compares
        // calendar days.
        String cur = DateUtils.formatUnixTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        String activeTime = SpUtils.getActiveTime();
        String retainLastTime = SpUtils.getRetainToday();
        // Falls back from the last retention day to the activation day. If both are empty,
        // activation never succeeded and nothing is sent.
        if (StringUtils.isEmpty(retainLastTime)) {
            retainLastTime = activeTime;
        }
        if (StringUtils.isEmpty(retainLastTime)) {
            return;
        }
        // Only an exact match skips sending; any other stored day triggers a report.
        if (cur.equals(retainLastTime)) {
            return;
        }
        // The day is recorded only on success, so a failure lets the next keep() call on the same
        // day retry. Results are forwarded to the callback when one is given.
        dispatchWithIds(ReportType2.KEEP, null, activeTime, retainLastTime, new RetainEventRequest.Callback() {
            @Override
            public void onFailed(String json) {
                if (callback != null) {
                    callback.onFailed(json);
                }
            }

            @Override
            public void onSuccess(String json) {
                SpUtils.setRetainToday(cur);
                if (callback != null) {
                    callback.onSuccess(json);
                }
            }
        });
    }

    /**
     * Creates a new RetainEventRequest for each event and passes null for both day values. The
     * wrapper checks the callback for null, so every public method accepts a null callback.
     */
    private void dispatch(ReportType2 type, String money, RetainEventRequest.Callback callback) {
        new RetainEventRequest().sendEvent(type, money, null, null, new RetainEventRequest.Callback() {
            @Override
            public void onFailed(String json) {
                if (null != callback) {
                    callback.onFailed(json);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (null != callback) {
                    callback.onSuccess(json);
                }
            }
        });
    }

    /**
     * Same as dispatch but forwards the two day values; in this class only keep() uses it.
     */
    private void dispatchWithIds(ReportType2 type, String money, String activeTime, String currentTime, RetainEventRequest.Callback callback) {
        new RetainEventRequest().sendEvent(type, money, activeTime, currentTime, new RetainEventRequest.Callback() {
            @Override
            public void onFailed(String json) {
                if (null != callback) {
                    callback.onFailed(json);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (null != callback) {
                    callback.onSuccess(json);
                }
            }
        });
    }

    /**
     * The codes are given explicitly, so reordering the constants does not change the string each
     * one carries through getCode.
     */
    public enum ReportType2 {
        ACTIVE("0"),
        REGISTER("1"),
        PAY("2"),
        KEEP("3"),
        PAY_ORDER("4");

        private String code;

        ReportType2(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
