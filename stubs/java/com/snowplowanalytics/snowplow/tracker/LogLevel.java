// Stand-in for the Snowplow Android tracker (not served by any registry here): the tracker's log level.
package com.snowplowanalytics.snowplow.tracker;

public enum LogLevel {
    ERROR, VERBOSE
}
