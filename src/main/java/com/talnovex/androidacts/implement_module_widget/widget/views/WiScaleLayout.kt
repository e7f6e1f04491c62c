package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a widget preview drawn at its real size and shows it scaled by [scaleValue] (1 = as is). */
class WiScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var scaleValue: Float = 1f
        set(value) {
            field = value
            scaleX = value
            scaleY = value
        }
}
