package update;

import app.core.AppUpdateListener;

/**
 * Where the upgrade dialog reports its download: the listener the upgrade flow set before showing
 * the dialog.
 */
public final class AppUpdateHolder {
    public static AppUpdateListener listener;

    private AppUpdateHolder() {
    }

    public static void setListener(AppUpdateListener l) {
        listener = l;
    }
}
