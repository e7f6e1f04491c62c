/*
 * Pixelates a bitmap by splitting it into square blocks of pixelSize and filling each block with
 * one color sampled from its middle. The result is drawn onto a bitmap from the pool that is the
 * same size as the source, not outWidth by outHeight. The block size is part of the cache key,
 * equality and hash, so different sizes are cached separately.
 */
package app.transform

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class PixelateTransform(blockSize : Float = 1f) : BitmapTransformation(), TransformHelper {

    private companion object {
        private val cacheId = PixelateTransform::class.java.name
    }
    private val pixelSize = toPixels(blockSize)
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }
        val safeToTransform = getAlphaSafeBitmap(pool, toTransform)
        Canvas(result).run {
            // Fill each block with the color of its center pixel
            for (i in 0 until safeToTransform.width){
                for (j in 0 until safeToTransform.height){
                    val startX = i * pixelSize
                    val startY = j * pixelSize
                    // Only blocks that fit inside the source bitmap are drawn, so a partial
                    // block along the right or bottom edge is not painted.
                    if (startX + pixelSize <= safeToTransform.width && startY + pixelSize <= safeToTransform.height){
                        // For a block starting at 16 with pixelSize 8, the sample is pixel 20,
                        // because 16 + 4 is truncated by toInt.
                        val paint = createPaint(safeToTransform.getPixel((startX + pixelSize/2f).toInt(),(startY + pixelSize/2f).toInt()))
                        drawRect(RectF(startX.toFloat(), startY.toFloat(), (startX + pixelSize).toFloat(), (startY + pixelSize).toFloat()),paint)
                    }
                }
            }
        }
        if (safeToTransform != toTransform){
            pool.put(safeToTransform)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The size is appended straight to the class name, so each block size yields its own key.
        messageDigest.update((cacheId + pixelSize).toByteArray())
    }

    override fun equals(other: Any?): Boolean  = other is PixelateTransform && other.pixelSize == pixelSize

    override fun hashCode(): Int  = cacheId.hashCode() * 31 + pixelSize.hashCode()
}
