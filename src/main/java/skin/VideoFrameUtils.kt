package skin

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/** The first frame of a local video, or null when it can't be read. */
object VideoFrameUtils {
    fun decodeFrame(path: String?): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
