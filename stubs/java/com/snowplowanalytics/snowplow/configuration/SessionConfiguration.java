// Stand-in for the Snowplow Android tracker (not served by any registry here): session timeouts.
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.util.TimeMeasure;

public class SessionConfiguration {
    private final TimeMeasure foregroundTimeout;
    private final TimeMeasure backgroundTimeout;
    private boolean continueSessionOnRestart;

    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
        this.backgroundTimeout = backgroundTimeout;
    }

    public SessionConfiguration continueSessionOnRestart(boolean continueSessionOnRestart) {
        this.continueSessionOnRestart = continueSessionOnRestart;
        return this;
    }
}
