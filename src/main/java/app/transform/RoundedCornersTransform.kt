/*
 * Clips the source bitmap to a rounded rectangle whose four corners can have different radii,
 * keeping the source's own size. Radii given in dp are converted to pixels once, at construction,
 * into the eight-value array that Path.addRoundRect expects. The cache key, equals and hashCode
 * all come from the class name and the contents of that array.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class RoundedCornersTransform(
        leftTop: Float, rightTop: Float,
        leftBottom: Float, rightBottom: Float
) :
        BitmapTransformation(), Transformation {

    /** The same radius (dp) on all four corners. */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    private val cacheId = RoundedCornersTransform::class.java.name
    /**
     * Each corner gets an x and y radius, clockwise from top left; note the constructor order
     * differs, so rightBottom fills indices 4 and 5 and leftBottom fills 6 and 7.
     * RoundedCornersTransform(8f) sets all eight to dpToPx(8).
     */
    private val radii = floatArrayOf(
            dpToPx(leftTop).toFloat(), dpToPx(leftTop).toFloat(), // Top Left
            dpToPx(rightTop).toFloat(), dpToPx(rightTop).toFloat(), // Top right
            dpToPx(rightBottom).toFloat(), dpToPx(rightBottom).toFloat(), // Bottom right
            dpToPx(leftBottom).toFloat(), dpToPx(leftBottom).toFloat()   // Bottom left
    )


    override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
    ): Bitmap {
        // Uses the source dimensions, so outWidth and outHeight have no effect on the result.
        val bitmap = pool[toTransform.width, toTransform.height, getBitmapConfig(toTransform)]
        bitmap.setHasAlpha(true)


        val safeBitmap = getAlphaSafeBitmap(pool, toTransform)

        val canvas = Canvas(bitmap)
        val paint = createShaderPaint(safeBitmap)

        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())

        val path = Path()
        // Painting the path with the shader paint leaves pixels outside the corners untouched,
        // which stay transparent only because alpha is enabled above.
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)

        if (safeBitmap != toTransform) {
            pool.put(safeBitmap)
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheId.toByteArray())
        // contentToString writes the radius values, not the array identity, so equal radii give
        // equal keys.
        messageDigest.update(radii.contentToString().toByteArray())
    }

    /**
     * Equality depends on the class and the radii, which matches hashCode and the disk cache key.
     */
    override fun equals(other: Any?): Boolean =
            other is RoundedCornersTransform && radii.contentEquals(other.radii)

    /**
     * contentHashCode matches the contentEquals used in equals.
     */
    override fun hashCode(): Int = 31 * cacheId.hashCode() + radii.contentHashCode()
}
