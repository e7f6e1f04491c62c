/*
 * Produces a bitmap at the requested output size whose image is filled into a rounded rectangle
 * and then outlined with a colored border along the same outline. The source goes through
 * getAlphaSafeBitmap and a shader paint onto a pooled bitmap, and any separate intermediate bitmap
 * is returned to the pool afterwards. The cache key, equals and hashCode all use the converted
 * radius, border width and color.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class BorderedRoundedCornersTransform(corner: Float,
                                      borderWidth: Float,
                                      private val borderColor: Int) : BitmapTransformation(),
        Transformation {

    private val cornerRadius = dpToPx(corner)
    private val borderWidth: Int = dpToPx(borderWidth)

    private val cacheId = BorderedRoundedCornersTransform::class.java.name

    override fun transform(
            pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        // The output takes outWidth and outHeight, not the source size, so the shader paint gets
        // those dimensions too.
        val bitmap = pool[outWidth, outHeight, getBitmapConfig(toTransform)]
        bitmap.setHasAlpha(true)

        val safeBitmap = getAlphaSafeBitmap(pool, toTransform)

        val canvas = Canvas(bitmap)
        val paint = createShaderPaint(outWidth, outHeight, safeBitmap)

        canvas.drawRoundRect(
                RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
        )

        val strokePaint = createStrokePaint(borderWidth.toFloat(), borderColor)

        // A stroke is centered on its path, so insetting by half its width keeps it inside the
        // bitmap; a 4px border gives offset 2, a rectangle from 2 to width minus 2, and radius
        // reduced by 2.
        val offset = borderWidth / 2.0F
        canvas.drawRoundRect(
                RectF(offset, offset, outWidth - offset, outHeight - offset),
                cornerRadius - offset, cornerRadius - offset,
                strokePaint
        )

        clearCanvas(canvas)

        // Only an intermediate bitmap is pooled; putting back toTransform would recycle a bitmap
        // this method does not own.
        if (safeBitmap != toTransform) {
            pool.put(safeBitmap)
        }

        return bitmap
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The same fields as equals go into the key, so equal transforms share disk cache entries.
        messageDigest.update("$cacheId.$cornerRadius.$borderWidth.$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BorderedRoundedCornersTransform &&
            other.cornerRadius == cornerRadius &&
            other.borderWidth == borderWidth &&
            other.borderColor == borderColor

    override fun hashCode(): Int = "$cacheId.$cornerRadius.$borderWidth.$borderColor".hashCode()
}
