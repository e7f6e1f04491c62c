package detector;

import android.content.Context;

import app.media.SwitchConfigManager;
import app.shake.EnvironmentShakeHandler;
import app.shake.ShakeDetector;

/**
 * The main screen's shake detector: while started, shaking the phone opens the environment switch
 * (EnvironmentShakeHandler). It starts only in a debug build or on the test channel.
 */
public final class DetectorManager {
    private static final DetectorManager INSTANCE = new DetectorManager();

    private ShakeDetector detector;

    private DetectorManager() {
    }

    public static DetectorManager getInstance() {
        return INSTANCE;
    }

    public void startDetector(Context context) {
        if (detector != null || (!SwitchConfigManager.isDebugMode() && !SwitchConfigManager.isTestChannel())) return;
        // EnvironmentShakeHandler.instance is a new handler on each read: the one given the context listens
        EnvironmentShakeHandler handler = EnvironmentShakeHandler.Companion.getInstance();
        handler.init(context);
        detector = new ShakeDetector(context);
        detector.setOnShakeListener(handler);
        detector.start();
    }

    public void stopDetector() {
        if (detector == null) return;
        detector.stop();
        detector = null;
    }
}
