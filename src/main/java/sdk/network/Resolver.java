/*
 * Picks the Connector to use for a given request string.
 */
package sdk.network;

public interface Resolver {
    Connector getConnector(String request);
}
