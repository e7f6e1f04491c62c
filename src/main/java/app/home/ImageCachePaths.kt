package app.home

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Where a downloaded file is kept: <cache dir>/<folder>/<the url's file name>.
 */
object ImageCachePaths {
    fun getCachedPath(context: Context, url: String?, folder: String): String {
        val name = Uri.parse(url ?: "").lastPathSegment?.takeIf { it.isNotBlank() }
            ?: (url ?: "").hashCode().toString()
        return File(File(context.cacheDir, folder), name).path
    }
}
