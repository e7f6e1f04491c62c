package util

import android.content.res.Resources

/** dp to px on the system display metrics. */
object DisplayUtils {
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
