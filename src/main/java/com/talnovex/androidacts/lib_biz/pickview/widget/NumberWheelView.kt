package com.talnovex.androidacts.lib_biz.pickview.widget

import android.content.Context
import android.util.AttributeSet

/** A wheel of whole numbers, min to max by step. */
class NumberWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    fun setRange(min: Int, max: Int, step: Int) {
        setData((min..max step step).toList())
    }
}
