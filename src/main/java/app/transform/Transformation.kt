package app.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Shared helpers of the rounded-corner transforms: sizes in dp, an ARGB copy of the source to
 * draw from, and the paints that draw it.
 */
interface Transformation {
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getBitmapConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888

    /** The source itself when it is ARGB_8888, else a copy of it in that config from the pool. */
    fun getAlphaSafeBitmap(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        if (bitmap.config == Bitmap.Config.ARGB_8888) return bitmap
        val copy = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(copy).drawBitmap(bitmap, 0f, 0f, null)
        return copy
    }

    fun createShaderPaint(bitmap: Bitmap): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /** A paint whose shader scales the bitmap to cover width x height, centred. */
    fun createShaderPaint(width: Int, height: Int, bitmap: Bitmap): Paint {
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val scale = maxOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        shader.setLocalMatrix(Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        })
        return Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
    }

    fun createStrokePaint(width: Float, color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        this.color = color
    }

    /** Detaches the canvas from its bitmap once drawing is done. */
    fun clearCanvas(canvas: Canvas) {
        canvas.setBitmap(null)
    }
}
