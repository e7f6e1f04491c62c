/*
 * Starts the main activity of another installed package, passing video details as extras;
 * isInstalled checks that package is present.
 */
package app.media

import android.content.ComponentName
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils

object VideoLauncher {
    const val PACKAGE_NAME = "com.elvivan.android.laidianxiu.acts"
    fun launchVideo(videoUrl: String?, videoCover: String?, videoId: Long) {
        val intent = Intent(Intent.ACTION_MAIN)
        // A new task lets the start work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Explicit component: only that package's MainActivity is targeted, so callers can check
        // isInstalled first.
        intent.component = ComponentName(PACKAGE_NAME, "$PACKAGE_NAME.MainActivity")
        intent.putExtra("videoUrl", videoUrl)
        intent.putExtra("videoCover", videoCover)
        // Stored as a long extra, so the receiver must read it as a long.
        intent.putExtra("videoId", videoId)
        ActivityUtils.startActivity(intent)
    }

    fun isInstalled(): Boolean {
        return AppUtils.isAppInstalled(PACKAGE_NAME)
    }
}
