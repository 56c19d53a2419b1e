/*
 * Factory that builds an HttpRequest from a single string argument.
 */
package app.transport;

public interface TokenizerFactory {

    HttpRequest create(String request);
}
