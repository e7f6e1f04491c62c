package app.media

import android.graphics.Bitmap

import com.blankj.utilcode.util.ilI1I1ili11iili_2

object WatermarkHelper {
    fun addWatermark(srcImageDesPath: String, watermarkDesPath: String): Bitmap {
        val imageBitmap = ilI1I1ili11iili_2.I1i1i11iilIl(srcImageDesPath)
        val watermarkBitmap = ilI1I1ili11iili_2.I1i1i11iilIl(watermarkDesPath)
        // The watermark is scaled to 1/2.6 of the image width, keeping its aspect ratio. A 1040 px
        // image gives a 400 px mark.
        val bw = imageBitmap.width / 2.6f
        val scale = bw / watermarkBitmap.width
        val scaledBitmap = ilI1I1ili11iili_2.lI1liIlliI1I(watermarkBitmap, bw.toInt(), (watermarkBitmap.height * scale).toInt())
        // Placed 10 px in from the bottom-right corner.
        val resultBitmap = ilI1I1ili11iili_2.IliIlillIl1Il(imageBitmap, scaledBitmap, imageBitmap.width - scaledBitmap.width - 10, imageBitmap.height - scaledBitmap.height - 10, 255)
        scaledBitmap.recycle()
        return resultBitmap
    }
}
