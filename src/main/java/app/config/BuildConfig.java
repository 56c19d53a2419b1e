package app.config;

public final class BuildConfig {
  public static final String packageName = "com.rxjava";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
