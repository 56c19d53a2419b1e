// Stand-in for the Xiaomi OneTrack analytics SDK (not served by any registry here): keeps tracked events in memory.
package com.xiaomi.onetrack;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OneTrack {
    public enum Mode {
        APP, PLUGIN, SDK
    }

    public enum UserIdType {
        XIAOMI, PHONE_NUMBER, OTHER
    }

    private static boolean sDebugMode;
    private final Configuration configuration;
    private final Map<String, Object> commonProperties = new HashMap<>();
    private final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private boolean privacyAccepted;
    private String userId;

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(configuration);
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public synchronized void setCommonProperty(Map<String, Object> properties) {
        commonProperties.putAll(properties);
    }

    public synchronized void clearCommonProperty() {
        commonProperties.clear();
    }

    public void login(String id, UserIdType type, Map<String, Object> properties) {
        userId = id;
    }

    public String getOAID(Context context) throws OnMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new OnMainThreadException("getOAID must not run on the main thread");
        }
        return "";
    }

    public synchronized void track(String event, Map<String, Object> properties) {
        if (configuration.useCustomPrivacyPolicy && !privacyAccepted) {
            return;
        }
        Map<String, Object> record = new HashMap<>(commonProperties);
        if (properties != null) {
            record.putAll(properties);
        }
        record.put("event", event);
        if (userId != null) {
            record.put("user_id", userId);
        }
        events.add(record);
    }

    public List<Map<String, Object>> getEvents() {
        return new ArrayList<>(events);
    }
}
