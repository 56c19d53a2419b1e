// Stand-in for the Snowplow Android tracker (not served by any registry here): keeps the created trackers in memory.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.HashMap;
import java.util.Map;

public class Snowplow {
    private static final Map<String, TrackerController> trackers = new HashMap<>();

    /** A tracker under the namespace; a second call with the same namespace replaces the first. */
    public static synchronized TrackerController createTracker(Context context, String namespace,
            NetworkConfiguration network, TrackerConfiguration tracker, SessionConfiguration session) {
        TrackerController controller = new TrackerController(namespace, network, tracker, session);
        trackers.put(namespace, controller);
        return controller;
    }
}
