/*
 * Crops a bitmap into a circle whose diameter is the smaller requested output side, drawing the
 * source through a mask paint onto a square bitmap taken from the pool. Every instance behaves the
 * same, so the cache key, equality and hash depend only on the class name, and any two instances
 * share cached results.
 */
package app.transform

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.graphics.Bitmap
import android.graphics.Canvas
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.math.min

class CircleCrop : BitmapTransformation(), TransformHelper {

    private companion object {
        private val cacheId = CircleCrop::class.java.name
    }
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A 300x200 request gives diameter 200 and a circle of radius 100 centered at (100, 100).
        val diameter = min(outWidth, outHeight)
        val radius = diameter / 2f
        val result = pool.get(diameter, diameter, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }
        val safeToTransform = getAlphaSafeBitmap(pool, toTransform)
        Canvas(result).run {
            val paint = createMaskPaint(diameter, diameter,safeToTransform)
            drawCircle(radius, radius, radius, paint)
            applyToCanvas(this)
        }
        if (safeToTransform != toTransform){
            pool.put(safeToTransform)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
       messageDigest.update(cacheId.toByteArray())
    }

    override fun equals(other: Any?): Boolean  = other is CircleCrop

    override fun hashCode(): Int  = cacheId.hashCode()
}
