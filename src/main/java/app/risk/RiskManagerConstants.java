/*
 * Shared string constants for the risk manager: a mode name, the empty-string fallback, storage
 * key names, root-check defaults and the text charset.
 */
package app.risk;

public final class RiskManagerConstants {

    private RiskManagerConstants() {
    }

    public static final String FULL_MODE = "full";
    /**
     * Returned by FileUtil.readFile when reading fails.
     */
    public static final String EMPTY = "";

    public static final String MG_KEY = "RiskManagerMG";
    public static final String AG_KEY = "RiskManagerAG";
    public static final String TIMESTAMP_KEY = "RiskManagerMGTIMESTAMP";
    public static final String ANDROID_ID_KEY = "android_id";

    /**
     * Default settings: su binary path, Superuser APK path and the empty IP.
     */
    public static final String ROOT_CONFIG = "suFileName=/system/xbin/su\n" + "superUserApk=/system/app/Superuser.apk\n" + "emptyIp=0.0.0.0";

    /**
     * FileUtil uses this both to encode written content and to decode read bytes, so stored text
     * round-trips.
     */
    public static final String CHARSET = "UTF-8";

}
