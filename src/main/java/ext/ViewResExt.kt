/*
 * Gives views their context's strings and truncates pixels to dp: 1080 px at density 2.75 gives
 * 392.
 */
package ext

import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes

fun View.getString(@StringRes id: Int): String = context.getString(id)

/** 像素宽度换算成 dp（按系统屏幕密度） */
fun getScreenWidthDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
