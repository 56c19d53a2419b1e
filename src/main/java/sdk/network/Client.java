/*
 * Client contract used by Connector and Transport: key equality and hashing, opening a CharSink
 * for an Endpoint, handling events, lookups and a status.
 */
package sdk.network;

public interface Client {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_OPEN = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_CLOSED = 3;

    public boolean isEqual(Object a, Object b);

    public int hashOf(Object key);

    public CharSink openSink(Endpoint data);

    public boolean canHandle(String event, Endpoint data);

    public void process(String event, Endpoint data) throws SdkException;

    public boolean isReady();

    public Object fetch(String key, Endpoint resolver);

    public int getStatus();
}
