/*
 * Crops a bitmap to a circle sized by the source's shorter side and masks the image into the area
 * inside two rings. It then draws an outer ring in borderColor and an inner one in paddingColor
 * over the rim. All four settings feed the cache key, equality and hash, so cached output is keyed
 * by every setting.
 */
package app.transform

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.graphics.Bitmap
import android.graphics.Canvas
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.math.min

class CircleCropWithBorder(borderWidth: Float, private val borderColor: Int, paddingWidth: Float, private val paddingColor: Int) : BitmapTransformation(), TransformHelper {

    private companion object {
        private val cacheId = CircleCropWithBorder::class.java.name
    }
    private val borderWidthPx = toPixels(borderWidth)
    private val paddingWidthPx = toPixels(paddingWidth)
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Unlike CircleCrop, the diameter comes from the source bitmap rather than the requested
        // output size.
        val diameter = min(toTransform.width, toTransform.height)
        val radius = diameter / 2f
        val totalWidth = borderWidthPx + paddingWidthPx
        val result = pool.get(diameter, diameter, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }
        val safeToTransform = getAlphaSafeBitmap(pool, toTransform)
        Canvas(result).run {
            val avatar = createMaskPaint(diameter - (totalWidth * 2),diameter - (totalWidth * 2), safeToTransform)
            // Example: diameter 200, border 4 and padding 6 give totalWidth 10, a 180x180 mask and
            // an avatar radius of 91, one pixel past the rings' inner edge at 90, so no gap shows.
            drawCircle(radius, radius, radius - totalWidth + 1f,avatar)
            val paddingPaint = createBorderPaint(borderWidthPx.toFloat(), borderColor)
            // Each ring is centered half its width in from its outer edge so that it stays inside
            // the bitmap; in the example the border ring sits at 98 and the padding ring at 93.
            drawCircle(radius, radius, radius - borderWidthPx/2f, paddingPaint)
            val borderPaint = createBorderPaint(paddingWidthPx.toFloat(), paddingColor)
            drawCircle(radius, radius, radius - borderWidthPx - paddingWidthPx/2f, borderPaint)
            applyToCanvas(this)
        }
        if (safeToTransform != toTransform){
            pool.put(safeToTransform)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$cacheId-$borderWidthPx-$borderColor-$paddingWidthPx-$paddingColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean  = other is CircleCropWithBorder &&
        other.borderWidthPx == borderWidthPx && other.borderColor == borderColor &&
        other.paddingWidthPx == paddingWidthPx && other.paddingColor == paddingColor

    override fun hashCode(): Int  = "$cacheId-$borderWidthPx-$borderColor-$paddingWidthPx-$paddingColor".hashCode()
}
