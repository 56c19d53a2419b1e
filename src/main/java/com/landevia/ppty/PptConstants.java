package com.landevia.ppty;

/**
 * Values set while the app runs and read across it.
 */
public class PptConstants {
    /** The app's distribution channel (e.g. "xiaomi2", "oppo"), set by the Application at start. */
    public static String cachedDownloadPath = "";
    /** Set while the signed-in user is banned. */
    public static boolean pendingUserId = false;
    /** Key the analytics and native layers are initialised with. */
    public static String appKey = "";
    public static String oaid = "";
    public static String trackId = "";
}
