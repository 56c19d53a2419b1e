/*
 * Wraps a single OneTrack client for the SDK's analytics: init creates the one instance, and the
 * static tracking helpers all pass through trackInternal on it. Properties come in two layers:
 * OneTrack-level common properties set in the constructor and by setFuid, and a static map of
 * per-flow properties that resetTrackId and putCommonProperty fill and that trackInternal merges
 * into every event. Many public statics are aliases that forward to trackLegacy, resetTrackId,
 * clearTrackId or trackAction.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OnMainThreadException;
import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class EventTracker {
    private String tag = "SDKOneTrack";
    private final String appId = "YOUR_ONETRACK_APP_ID";
    private final String ownerId = "YOUR_ONETRACK_OWNER_ID";
    private OneTrack oneTrack;
    private static String trackId;
    /**
     * Static and shared by all callers; trackInternal merges it into each event, and resetTrackId
     * and clearTrackId empty it.
     */
    private static HashMap<String, Object> commonProperties = new HashMap<>();
    private static EventTracker instance;

    public static EventTracker getInstance() {
        return instance;
    }

    /**
     * Creates the instance only on the first call, so later calls keep the first context and
     * appInfo. It must run before any static track method, because those methods dereference
     * instance directly.
     */
    public static void init(Context ctx, MiAppInfo appInfo) {
        if (instance == null) {
            instance = new EventTracker(ctx, appInfo);
        }
    }

    /**
     * Clearing comes first, so everything added through putCommonProperty is dropped and only the
     * fresh track_id remains for the new flow.
     */
    public static void resetTrackId() {
        commonProperties.clear();
        trackId = UUID.randomUUID().toString();
        putCommonProperty("track_id", trackId);
    }

    /**
     * Leaves the shared map empty, so events sent afterwards carry no track_id until resetTrackId
     * runs again.
     */
    public static void clearTrackId() {
        commonProperties.clear();
        trackId = null;
    }

    public static void putCommonProperty(String key, Object value) {
        commonProperties.put(key, value);
    }

    /**
     * Unlike putCommonProperty, this writes to OneTrack's own common properties, so resetTrackId
     * and clearTrackId do not remove it.
     */
    public final void setFuid(String fuid) {
        Map<String, Object> newMap = new HashMap<>();
        newMap.put("fuid", fuid);
        oneTrack.setCommonProperty(newMap);
    }

    public static void trackLegacyCode(String code) {
        trackLegacy(code, null, null, null);
    }

    public static void trackLegacyCodeType(String code, String type) {
        trackLegacy(code, type, null, null);
    }

    public static void trackLegacy(String code, String type, String step, String scene) {
        Map<String, Object> trackEventMap = new LegacyEventMap(code, type, step, scene);
        instance.trackInternal("legacy", trackEventMap, 0);
    }

    public static void trackMilinkStep(String code, String step) {
        Map<String, Object> trackEventMap = new HashMap<>();
        trackEventMap.put("legacy_code", code);
        trackEventMap.put("legacy_step", step);
        instance.trackInternal("milink", trackEventMap, 0);
    }

    public static void trackMilinkWaste(String code, long milinkTime, String url) {
        Map<String, Object> trackEventMap = new HashMap<>();
        trackEventMap.put("legacy_code", code);
        trackEventMap.put("milink_waste_time", milinkTime);
        trackEventMap.put("milink_url", url);
        // The only event here sent with data_type 1; the other paths send 0.
        instance.trackInternal("milink", trackEventMap, 1);
    }

    public final String getOaid(Context context) throws OnMainThreadException {
        return oneTrack != null ? oneTrack.getOAID(context) : "";
    }

    public final void login(String id) {
        oneTrack.login(id, OneTrack.UserIdType.OTHER, null);
    }

    public static void trackAction(String eventName, String actionName, boolean isSucc, String failReason) {
        Map<String, Object> trackEventMap = new HashMap<>();
        trackEventMap.put("action_type", actionName);
        trackEventMap.put("is_succ", isSucc ? "success" : "fail");
        // On success fail_reason is forced to an empty string, so a reason passed with isSucc true
        // is discarded.
        trackEventMap.put("fail_reason", isSucc ? "" : failReason);
        instance.trackInternal(eventName, trackEventMap, 0);
    }

    public final void track(String event, Map<String, Object> extra) {
        trackInternal(event, extra, 0);
    }

    /**
     * Merge order decides precedence: extra is copied first, common properties overwrite it, then
     * data_type overwrites both. For example, extra {track_id=a} with common {track_id=b} sends
     * track_id=b and data_type=0. When oneTrack is null the event is dropped without notice.
     */
    private void trackInternal(String event, Map<String, Object> extra, int dataType) {
        HashMap<String, Object> map = new HashMap<>(extra);
        map.putAll(commonProperties);
        map.put("data_type", dataType);
        if (oneTrack != null) {
            if (SDKConfig.b) {
                Log.i(tag + "track", event + "  " + map.toString());
            }
            oneTrack.track(event, map);
        }
    }

    private EventTracker(Context context, MiAppInfo appInfo) {
        if (SDKConfig.a) OneTrack.setDebugMode(true);
        Configuration oc = new Configuration.Builder().setAppId(appId).setAutoTrackActivityAction(false).setChannel("yyly").setMode(OneTrack.Mode.SDK).setUseCustomPrivacyPolicy(true).setExceptionCatcherEnable(true).build();
        oneTrack = OneTrack.createInstance(context, oc);
        oneTrack.setCustomPrivacyPolicyAccepted(true);
        oneTrack.clearCommonProperty();
        String itemName;
        // A labelRes of 0 means the label is not a resource, so the raw nonLocalizedLabel is used,
        // or an empty string if there is none.
        if (context.getApplicationInfo().labelRes == 0) {
            CharSequence label = context.getApplicationInfo().nonLocalizedLabel;
            itemName = label != null ? label.toString() : "";
        } else {
            itemName = context.getString(context.getApplicationInfo().labelRes);
        }
        oneTrack.setCommonProperty(new CommonPropertiesMap(this, itemName, appInfo, context));
    }

    public static void track(String code, String type) {
        trackLegacyCodeType(code, type);
    }

    public static void track(String code, String type, String step, String scene) {
        trackLegacy(code, type, step, scene);
    }

    public static void onEvent(String code, String type, String step, String scene) {
        trackLegacy(code, type, step, scene);
    }

    /**
     * The value argument is stored under the legacy_step key.
     */
    public static void trackWithValue(String code, String type, String value, String scene) {
        trackLegacy(code, type, value, scene);
    }

    /**
     * This static overload only records a legacy event with code and type; the user login is the
     * instance method login(String).
     */
    public static void login(String code, String type) {
        trackLegacyCodeType(code, type);
    }

    public static void trackEvent(String code) {
        trackLegacyCode(code);
    }

    public static void begin() {
        resetTrackId();
    }

    public static void beginSession() {
        resetTrackId();
    }

    public static void end() {
        clearTrackId();
    }

    public static void endSession() {
        clearTrackId();
    }

    public static void putParam(String key, Object value) {
        putCommonProperty(key, value);
    }

    public static void trackResult(String eventName, String actionName, boolean isSucc, String failReason) {
        trackAction(eventName, actionName, isSucc, failReason);
    }

    public static void flush() {
    }

    public final void report(String event, Map<String, Object> extra) {
        track(event, extra);
    }

    public final void setUid(String uid) {
        login(uid);
    }
}
