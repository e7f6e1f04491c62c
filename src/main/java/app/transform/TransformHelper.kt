package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/** The circle and pixelate transforms' names for Transformation's helpers, plus a plain fill paint. */
interface TransformHelper : Transformation {
    fun toPixels(dp: Float): Int = dpToPx(dp)

    fun getConfig(bitmap: Bitmap): Bitmap.Config = getBitmapConfig(bitmap)

    fun createMaskPaint(width: Int, height: Int, bitmap: Bitmap): Paint = createShaderPaint(width, height, bitmap)

    fun createBorderPaint(width: Float, color: Int): Paint = createStrokePaint(width, color)

    fun createPaint(color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    fun applyToCanvas(canvas: Canvas) = clearCanvas(canvas)
}
