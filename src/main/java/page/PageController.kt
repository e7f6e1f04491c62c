package page

import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSettings
import app.core.DownloadHelper
import callbacks.WatchDog
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import launcher.WiBindingHelper
import permission.PermissionChecker
import toast.Toast2

/**
 * The charging-animation detail page's action: choose the page's animation. It needs the overlay
 * permission (the charge screen opens over other apps); the video is downloaded, kept as the
 * chosen animation, and the watchdog started so the charger brings it up.
 */
class PageController private constructor(
    private val activity: AppCompatActivity,
    private val helper: WiBindingHelper
) {
    fun apply(item: WiChildItemInfo) {
        if (!PermissionChecker.hasFloatWindow(activity)) {
            Toast2.show("请先开启悬浮窗权限")
            PermissionChecker.openSettings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            return
        }
        DownloadHelper.download(activity, "Charge", item.imagePic, onFailure = {
            Toast2.show("充电动画下载失败，请检查网络")
        }) { path ->
            AppSettings.setChargeAnimPath(path)
            AppSettings.setChargeShowOnPower(true)
            WatchDog.start(activity)
            Toast2.show("充电动画设置成功")
        }
    }

    companion object {
        fun request(activity: AppCompatActivity, helper: WiBindingHelper): PageController = PageController(activity, helper)
    }
}
