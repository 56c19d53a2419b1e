/*
 * Sends a request to a URL with an Endpoint and exposes its Client.
 */
package sdk.network;

public interface Transport {
    void send(String request, String url, Endpoint resolver) throws SdkException;

    Client getClient() throws SdkException;
}
