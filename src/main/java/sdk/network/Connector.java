/*
 * Turns a destination into a Client or a Transport; both may throw SdkException.
 */
package sdk.network;

public interface Connector {
    Client connect(String dest) throws SdkException;

    Transport createTransport(String dest) throws SdkException;


}
