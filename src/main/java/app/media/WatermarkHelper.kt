/*
 * Loads an image and a watermark from file paths, scales the watermark and draws it over the
 * image's bottom-right corner, returning the new bitmap.
 */
package app.media

import android.graphics.Bitmap

import com.blankj.utilcode.util.ImageUtils

object WatermarkHelper {
    fun addWatermark(srcImageDesPath: String, watermarkDesPath: String): Bitmap {
        val imageBitmap = ImageUtils.getBitmap(srcImageDesPath)
        val watermarkBitmap = ImageUtils.getBitmap(watermarkDesPath)
        // Watermark width is the image width over 2.6, e.g. 1040 px gives 400 px.
        val bw = imageBitmap.width / 2.6f
        // The height uses the same factor, keeping aspect ratio: a 200x50 watermark becomes
        // 400x100.
        val scale = bw / watermarkBitmap.width
        val scaledBitmap = ImageUtils.scale(watermarkBitmap, bw.toInt(), (watermarkBitmap.height * scale).toInt())
        // Offsets keep a 10 px margin from the right and bottom edges; alpha 255 draws it fully
        // opaque.
        val resultBitmap = ImageUtils.addImageWatermark(imageBitmap, scaledBitmap, imageBitmap.width - scaledBitmap.width - 10, imageBitmap.height - scaledBitmap.height - 10, 255)
        scaledBitmap.recycle()
        return resultBitmap
    }
}
