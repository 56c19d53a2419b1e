package com.mg.pptzj.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a usage event of a non-member to the analytics service; an event without a name is "result shown".
 */
public class EventTracker {
    private static final String DEFAULT_EVENT = "result_shown";

    private final Context context;

    private EventTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EventTracker forApp(Context context) {
        return new EventTracker(context);
    }

    public void track(String eventId, Map<String, String> properties) {
        String id = eventId == null || eventId.isEmpty() ? DEFAULT_EVENT : eventId;
        MobclickAgent.onEvent(context, id, properties == null ? new HashMap<>() : properties);
    }
}
