package app.http.compat;

import okhttp3.internal.Version;

public final class HttpCompat {

    private HttpCompat() {
    }

    /**
     * @return the OkHttp user agent, e.g. "okhttp/3.14.9"
     */
    public static String versionInfo() {
        return Version.userAgent();
    }
}
