/*
 * Reads colors, dimensions and strings from a Context, Fragment or View. Every color read ends in
 * ContextCompat.getColor, whichever receiver or name the caller uses.
 */
package ext

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * 应用唯一的资源取值扩展；代码里各处的颜色、尺寸、文字取值名字都指向这里
 */
fun Context.getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getResString(@StringRes id: Int): String = getString(id)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so these calls
 * must run while it is attached.
 */
fun Fragment.getColorCompat(@ColorRes id: Int): Int = requireContext().getColorCompat(id)

fun Fragment.color(@ColorRes id: Int): Int = requireContext().getColorCompat(id)

fun View.viewColor(@ColorRes id: Int): Int = context.getColorCompat(id)

fun View.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

object ResourceHelper {
    @JvmStatic
    fun getColor(from: Any, @ColorRes id: Int): Int = ContextCompat.getColor(contextOf(from), id)

    // getDimensionPixelSize rounds the dimension to whole pixels, unlike View.dimen, which returns
    // the raw float.
    @JvmStatic
    fun getDimenPx(from: Any, @DimenRes id: Int): Int = contextOf(from).resources.getDimensionPixelSize(id)

    // Picks the context by the runtime type of the caller's object; any other type, such as a
    // String, throws IllegalArgumentException.
    private fun contextOf(from: Any): Context = when (from) {
        is Context -> from
        is View -> from.context
        is Fragment -> from.requireContext()
        else -> throw IllegalArgumentException("no context in $from")
    }
}
