/*
 * Resolves URLs from a base URI and checks headers for presence and permission.
 */
package sdk.network;

public interface Endpoint {
    public String resolveUrl(String baseUri);

    public String getBaseUri();

    public boolean hasHeader(String header);

    public boolean isAllowed(String header);
}
