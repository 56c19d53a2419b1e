/*
 * Keeps one process-wide logger, starting with the Android one, that callers can replace through
 * setLogger.
 */
package app.log;

public final class LogHolder {

    private static Logger2 logger = new AndroidLogger();

    public static void setLogger(Logger2 logger2) {
        logger = logger2;
    }

    public static Logger2 getLogger() {
        return logger;
    }
}
