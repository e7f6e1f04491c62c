/*
 * Application settings held as compile-time constants; callers get them inlined, so changing one
 * means recompiling its callers.
 */
package app.config4;

public final class AppConfig {

    public static final String applicationId = "com.example.module.ringring";
    public static final String agreementUrl = "https://h5.appsite.example/#/agreement";
    public static final boolean debug = true;
    public static final String buildType = "release";
    public static final boolean loggingEnabled = false;


}
