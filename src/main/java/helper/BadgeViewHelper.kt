/*
 * Sizes a MsgView badge and sets its text from a count, or sets an explicit square size. Both
 * methods edit the view's RelativeLayout params and then reassign them.
 */
package helper

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import me.charity.core.frame.tablayout.widget.MsgView

/**
 *  角标展示相关的助手类
 *
 */
object BadgeViewHelper {

    /**
     * 角标设置数字
     */
    fun setBadgeNumber(msgView: MsgView?, num: Int) {
        if (msgView == null) {
            return
        }

        // The badge must sit in a RelativeLayout, or this cast throws.
        val lp = msgView.layoutParams as RelativeLayout.LayoutParams
        val metrics = msgView.resources.displayMetrics

        msgView.visibility = View.VISIBLE
        // Zero or negative counts show a textless 5dp dot instead of a number.
        if (num <= 0) {
            digitallyShows(msgView, metrics, lp)

        } else {
            // Sizes are dp times density: at density 2.0 the 18dp height becomes 36px.
            lp.height = (18 * metrics.density).toInt()
            if (num < 10) {
                lp.width = (18 * metrics.density).toInt()
                msgView.setPadding(0, 0, 0, 0)
                msgView.text=num.toString()

            } else if (num in 10..99) {
                // Two digits get wrap-content width with 6dp side padding, unlike the fixed circle
                // for one digit.
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                msgView.setPadding(
                    (6 * metrics.density).toInt(),
                    0,
                    (6 * metrics.density).toInt(),
                    0
                )
                msgView.text=num.toString()
            } else {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                msgView.setPadding(
                    (6 * metrics.density).toInt(),
                    0,
                    (6 * metrics.density).toInt(),
                    0
                )
                // Counts from 100 upward all show this capped label.
                msgView.text="99+"
            }
        }
        // Reassigning the params makes the size change take effect.
        msgView.layoutParams = lp
    }

    /**
     *  角标点点 显示
     */
    private fun digitallyShows(
        msgView: MsgView?,
        metrics: DisplayMetrics,
        lp: RelativeLayout.LayoutParams
    ) {
        msgView!!.setStrokeWidth(0)
        msgView!!.text = ""
        lp.width = (5 * metrics.density).toInt()
        lp.height = (5 * metrics.density).toInt()
    }

    /**
     * 角标设置大小
     */
    fun setDotSize(msgView: MsgView?, size: Int) {
        if (msgView == null) {
            return
        }
        val lp = msgView.layoutParams as RelativeLayout.LayoutParams
        // size is in pixels, used as given without density scaling.
        lp.width = size
        lp.height = size
        msgView.layoutParams = lp
    }

}
