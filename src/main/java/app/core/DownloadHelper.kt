/*
 * Fetches a URL with one shared OkHttpClient on a cached thread pool. It streams the body to a
 * .part file beside the target, renames it into place, and posts the outcome to the main thread. A
 * null context or blank URL calls onFailure at once on the calling thread, without touching the
 * network.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.home.ImageCachePaths
import java.io.File
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file into the cache folder given (see ImageCachePaths) and reports its path on the
 * main thread. A failed download leaves no partial file and calls only onFailure, if given.
 */
object DownloadHelper {
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(
        context: Context?, folder: String, url: String?, onFailure: (() -> Unit)? = null,
        callback: (String) -> Unit
    ) {
        if (context == null || url.isNullOrBlank()) {
            onFailure?.invoke()
            return
        }
        val target = File(ImageCachePaths.getCachedPath(context.applicationContext, url, folder))
        executor.execute {
            val part = File(target.path + ".part")
            // True only when the response succeeded and the rename worked. An exception, a non-2xx
            // status or a failed rename gives false, and the .part file is deleted.
            val ok = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        target.parentFile?.mkdirs()
                        part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                    }
                    response.isSuccessful
                } && part.renameTo(target)
            } catch (e: Exception) {
                false
            }
            if (!ok) part.delete()
            mainHandler.post { if (ok) callback(target.path) else onFailure?.invoke() }
        }
    }
}
