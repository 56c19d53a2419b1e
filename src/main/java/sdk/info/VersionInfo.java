/*
 * Compile-time build constants: schema version 1, version name 1.0, and a release build with debug
 * off.
 */
package sdk.info;

public final class VersionInfo {

    public static final int SCHEMA_VERSION = 1;
    public static final String PACKAGE_NAME = "com.baidu.idl";
    public static final String DEFAULT_TOKEN = "";
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}
