// Stand-in for the Snowplow Android tracker (not served by any registry here): the collector's HTTP method.
package com.snowplowanalytics.snowplow.network;

public enum HttpMethod {
    POST
}
