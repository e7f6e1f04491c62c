/*
 * Names that take a show flag pass it straight through, and names that take a hide flag negate it
 * first. The static wrappers let Java call the same code.
 */
package ext

import android.view.View

/**
 * 应用唯一的 View 显隐扩展；代码里各处的显隐名字都指向这里。显示为 VISIBLE，隐藏为 GONE
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone(gone: Boolean) = setVisible(!gone)

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.gone(gone: Boolean) = setVisible(!gone)

fun View.goneIf(gone: Boolean) = setVisible(!gone)

fun View.toShow(show: Boolean) = setVisible(show)

var View.shown: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

/**
 * Reads INVISIBLE as hidden too, but setting hidden to true writes GONE, so an INVISIBLE view
 * becomes GONE.
 */
var View.hidden: Boolean
    get() = visibility != View.VISIBLE
    set(value) = setVisible(!value)

/** The same helpers in the static form some callers use (ViewExtensions.setGone(view, gone)). */
object ViewExtensions {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setGone(view: View, gone: Boolean) = view.setGone(gone)

    @JvmStatic
    fun changeVisibility(view: View, visible: Boolean) = view.setVisible(visible)
}
