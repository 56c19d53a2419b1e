// Stand-in for the Snowplow Android tracker (not served by any registry here): a tracker's configuration, kept in memory.
package com.snowplowanalytics.snowplow.controller;

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;

public class TrackerController {
    private final String namespace;
    private final NetworkConfiguration network;
    private final TrackerConfiguration tracker;
    private final SessionConfiguration session;

    public TrackerController(String namespace, NetworkConfiguration network, TrackerConfiguration tracker,
            SessionConfiguration session) {
        this.namespace = namespace;
        this.network = network;
        this.tracker = tracker;
        this.session = session;
    }
}
