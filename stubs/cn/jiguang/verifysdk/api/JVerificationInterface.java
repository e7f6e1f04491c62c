// Stand-in for the JVerification SDK (not served): one-key login is unavailable here, so every request reports failure and the app's SMS path runs.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** Codes the app tells apart: 7000/6000 are success, so these failures never match them. */
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-key login is not available";

    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {}

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_PRE_LOGIN_FAILED, UNAVAILABLE, null));
    }

    public static boolean clearPreLoginCache() {
        return true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    /** No login page opens; the failure is reported and no page event is sent. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null, null));
    }

    public static void dismissLoginAuthActivity() {}
}
