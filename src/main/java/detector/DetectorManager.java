package detector;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import app.shake.ShakeDetector;
import router.RouterUtils;

/**
 * The shake detector of debuggable builds: while started, shaking the phone opens the debug info
 * page (environment and domain switch). Release builds start nothing.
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
        if (detector != null || !AppUtils.isAppDebug()) return;
        detector = new ShakeDetector(context);
        detector.setOnShakeListener(() -> RouterUtils.navigate(context, "/servicecenter/mine/DebugInfoActivity"));
        detector.start();
    }

    public void stopDetector() {
        if (detector == null) return;
        detector.stop();
        detector = null;
    }
}
