/*
 * Picks the media-read permissions for the running Android version and asks for them through
 * PermissionUtils, passing the grant or denial to the callback.
 */
package helper

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.PermissionUtils

/** Asks for reading the device's pictures and videos before the media picker opens. */
object MediaPermissionHelper {
    interface Callback {
        fun success()
        fun fail()
    }

    fun request(manager: FragmentManager, callback: Callback) {
        // From Android 13 (TIRAMISU), images and videos have their own permissions; older versions
        // use the single external storage read permission.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = callback.success()
            override fun onDenied() = callback.fail()
        }).request()
    }
}
