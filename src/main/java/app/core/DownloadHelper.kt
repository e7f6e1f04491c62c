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
 * main thread. A failed download reports nothing and leaves no partial file.
 */
object DownloadHelper {
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(context: Context?, folder: String, url: String?, callback: (String) -> Unit) {
        if (context == null || url.isNullOrBlank()) return
        val target = File(ImageCachePaths.getCachedPath(context.applicationContext, url, folder))
        executor.execute {
            val part = File(target.path + ".part")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@execute
                    target.parentFile?.mkdirs()
                    part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                if (!part.renameTo(target)) return@execute
                mainHandler.post { callback(target.path) }
            } catch (e: Exception) {
                part.delete()
            }
        }
    }
}
