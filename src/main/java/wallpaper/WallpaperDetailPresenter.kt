package wallpaper

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import app.core.DownloadHelper
import callback.WiCallbackProvider
import com.talnovex.androidacts.implement_module_widget.R
import java.util.Locale
import launcher.WiBindingHelper
import toast.Toast2
import wallpaper.util.LiveWallpaperUtil

/**
 * Sets a wallpaper from an image or an mp4 (address or local path): the file is downloaded into
 * the cache first; an image goes to WallpaperManager, a video to the app's live wallpaper.
 */
class WallpaperDetailPresenter(
    private val activity: AppCompatActivity,
    private val helper: WiBindingHelper
) : WiCallbackProvider {

    override fun setWallpaper(url: String?) {
        if (url.isNullOrBlank()) return
        if (!url.startsWith("http")) {
            apply(url)
            return
        }
        DownloadHelper.download(activity, "Wallpaper", url, onFailure = {
            Toast2.show(R.string.wi_set_wallPaper_fail)
        }) { path -> apply(path) }
    }

    private fun apply(path: String) {
        if (path.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            LiveWallpaperUtil.setLiveWallpaper(activity, helper, path)
            return
        }
        val bitmap = BitmapFactory.decodeFile(path)
        try {
            if (bitmap == null) throw IllegalArgumentException("not an image: $path")
            WallpaperManager.getInstance(activity).setBitmap(bitmap)
            Toast2.show(R.string.wi_set_wallPaper_success)
        } catch (e: Exception) {
            Toast2.show(R.string.wi_set_wallPaper_fail)
        }
    }
}
