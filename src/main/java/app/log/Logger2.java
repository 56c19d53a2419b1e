/*
 * Logging contract with debug, error, info, verbose and warning levels, each taking a tag and a
 * message, optionally a throwable, and returning an int.
 */
package app.log;

public interface Logger2 {
    int d(String tag, String msg);
    int e(String tag, String msg);
    int i(String tag, String msg);
    int v(String tag, String msg);
    int w(String tag, String msg);
    int d(String tag, String msg, Throwable throwable);
    int e(String tag, String msg, Throwable throwable);
    int i(String tag, String msg, Throwable throwable);
    int v(String tag, String msg, Throwable throwable);
    int w(String tag, String msg, Throwable throwable);
}
