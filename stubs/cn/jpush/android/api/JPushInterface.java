// Stand-in for JPush (not served): no push service is reached; the alias is kept locally and no registration id is issued.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static String alias;

    private JPushInterface() {}

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Nothing to start: there is no push connection. */
    public static void init(Context context) {}

    /** Empty: the device is never registered with the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias last set and not deleted, or null. */
    public static String getAlias() {
        return alias;
    }
}
