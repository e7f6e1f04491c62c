package app.config2;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String packageName = "com.gyf.immersionbar.ktx";
}
