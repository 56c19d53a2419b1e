/*
 * Receives character ranges, flushes them, possibly with SdkException, and reports whether it is
 * valid.
 */
package sdk.network;

public interface CharSink {

    public void write(char[] text, int start, int length);

    public void flush() throws SdkException;

    public boolean isValid();
}
