/*
 * Compile-time constants giving the SDK package, version code and name, an empty version suffix,
 * and a release, non-debug build.
 */
package app.sdk;

public final class SdkConfig {
  public static final String sdkPackage = "com.paypal.android.sdk";
  public static final String versionSuffix = "";
  public static final int versionCode = 93;
  public static final String versionName = "2.18.1";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
