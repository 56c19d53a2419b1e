// Stand-in for the Umeng analytics SDK (not served by any registry here): keeps events, page sessions and sign-offs in memory.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final long time;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
            this.time = System.currentTimeMillis();
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<String> resumed = new ArrayList<>();
    private static int signOffs;

    public static void onEvent(Context context, String eventId) {
        record(eventId, new HashMap<>());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        record(eventId, map);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId, map == null ? new HashMap<>() : new HashMap<>(map));
    }

    public static synchronized void onResume(Activity activity) {
        resumed.add(activity.getClass().getName());
    }

    public static synchronized void onPause(Activity activity) {
        resumed.remove(activity.getClass().getName());
    }

    public static synchronized void onProfileSignOff() {
        signOffs++;
    }

    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public static synchronized List<String> getResumedPages() {
        return new ArrayList<>(resumed);
    }

    public static synchronized int getSignOffCount() {
        return signOffs;
    }

    private static synchronized void record(String eventId, Map<String, String> attributes) {
        events.add(new Event(eventId, attributes));
    }
}
