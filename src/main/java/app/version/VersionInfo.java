/*
 * Holds the library version string as one compile-time constant.
 */
package app.version;

import org.jetbrains.annotations.NotNull;

public final class VersionInfo {
    /** 当前库版本号 */
    @NotNull
    public static final String VERSION = "rxhttp/3.0.0";
}
