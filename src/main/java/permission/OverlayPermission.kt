package permission

import android.content.Context
import android.provider.Settings

/**
 * The overlay permission as the watchdog sees it: a missing permission is asked for once (the
 * settings screen opens), and asked again only after it has been granted and lost.
 */
object OverlayPermission {
    private var context: Context? = null
    private var asked = false

    fun hasPermission(context: Context): Boolean {
        this.context = context.applicationContext
        return PermissionChecker.hasFloatWindow(context)
    }

    fun grant() {
        asked = false
    }

    fun request() {
        val ctx = context ?: return
        if (asked) return
        asked = true
        PermissionChecker.openSettings(ctx, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
    }
}
