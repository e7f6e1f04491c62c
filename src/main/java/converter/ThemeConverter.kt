/*
 * Loads a theme's detail from the server, then makes sure its icon-pack and illustration zips are
 * cached and unzip before reporting. One JSON answer is parsed twice: first in full as the detail,
 * then, with the two zip fields removed, as the convert info. Each zip is taken from the cache or
 * downloaded, and a shared countdown fires the callback after the last zip reports; the result is
 * false if any zip failed.
 */
package converter

import android.content.Context
import app.core.DownloadHelper
import app.home.ImageCachePaths
import app.request.RequestBuilder
import app.request.errorMessage
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.JsonObject
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeDetailInfo
import java.io.File
import mvp.BaseView

/**
 * Fetches a theme's detail, then downloads its icon-pack and illustration zips into the cache
 * (the folders the detail screen reads: Theme/<zip name>) and checks that each unzips.
 */
object ThemeConverter {
    interface Callback {
        fun onError(msg: String?)

        /** success is false when a zip could not be downloaded or unzipped. */
        fun onResult(success: Boolean, info: WiThemeConvertInfo, currentId: String?, themeInfo: WiThemeDetailInfo)
    }

    fun fetchThemeDetail(context: Context, view: BaseView, id: String?, callback: Callback) {
        val appContext = context.applicationContext
        RequestBuilder.get("open/widget/theme/detail")
            .add("id", id ?: "")
            .asResponse(JsonObject::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ json ->
                val detail = GsonUtils.getGson().fromJson(json, WiThemeDetailInfo::class.java)
                // The zip fields are stripped only after the detail was parsed, so the detail
                // keeps them and WiThemeConvertInfo is built without them.
                json.remove("themeIcon")
                json.remove("illustration")
                val info = GsonUtils.getGson().fromJson(json, WiThemeConvertInfo::class.java)
                // Null and blank urls are dropped; for example, an icon url with a blank
                // illustration gives one zip, so pending starts at 1.
                val zips = listOfNotNull(detail.themeIcon, detail.illustration).filter { it.isNotBlank() }
                var pending = zips.size
                var success = true
                // With no zips the callback runs at once, since no fetchZip completion would ever
                // fire it.
                if (pending == 0) callback.onResult(true, info, id, detail)
                zips.forEach { url ->
                    fetchZip(appContext, url) { ok ->
                        success = success && ok
                        // Reports when the last pending zip finishes, in whatever order the zips
                        // finish.
                        if (--pending == 0) callback.onResult(success, info, id, detail)
                    }
                }
            }, { throwable ->
                callback.onError(throwable.errorMessage())
            })
    }

    /** The cache folder of a theme zip: Theme/<file name without extension>. */
    fun folderOf(url: String): String = "Theme/" + url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))

    private fun fetchZip(context: Context, url: String, done: (Boolean) -> Unit) {
        val folder = folderOf(url)
        val cachePath = ImageCachePaths.getCachedPath(context, url, folder)
        // A zip already in the cache is unzipped again rather than downloaded.
        if (FileUtils.isFileExists(cachePath)) {
            done(unzips(cachePath))
            return
        }
        DownloadHelper.download(context, folder, url, onFailure = { done(false) }) { path ->
            done(unzips(path))
        }
    }

    /**
     * A zip counts as good only if unzipping it into its own folder yields at least one file; any
     * exception counts as failure.
     */
    private fun unzips(path: String): Boolean = try {
        !ZipUtils.unzipFile(path, File(path).parent).isNullOrEmpty()
    } catch (e: Exception) {
        false
    }
}
