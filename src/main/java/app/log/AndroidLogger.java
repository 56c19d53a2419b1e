/*
 * Implements the logger interface by forwarding each call unchanged to android.util.Log at the
 * matching priority and returning the int that Log gives back.
 */
package app.log;

import android.util.Log;

/**
 * Holds no state, so one instance can be shared; the holder installs a new one as its default
 * logger.
 */
public class AndroidLogger implements Logger2 {

    @Override
    public int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    /**
     * The three-argument forms pass the throwable along, so Log appends its stack trace to the
     * message.
     */
    @Override
    public int d(String tag, String msg, Throwable throwable) {
        return Log.d(tag, msg, throwable);
    }

    @Override
    public int e(String tag, String msg, Throwable throwable) {
        return Log.e(tag, msg, throwable);
    }

    @Override
    public int i(String tag, String msg, Throwable throwable) {
        return Log.i(tag, msg, throwable);
    }

    @Override
    public int v(String tag, String msg, Throwable throwable) {
        return Log.v(tag, msg, throwable);
    }

    @Override
    public int w(String tag, String msg, Throwable throwable) {
        return Log.w(tag, msg, throwable);
    }
}
