package util

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource in pixels. */
object DimenConverter {
    @JvmStatic
    fun toPx(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}
