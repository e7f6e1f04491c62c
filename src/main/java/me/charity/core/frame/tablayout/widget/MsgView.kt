package me.charity.core.frame.tablayout.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A badge: white text centred on a red background with an optional white stroke. */
class MsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val shape = GradientDrawable().apply { setColor(Color.RED) }

    init {
        background = shape
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun setStrokeWidth(width: Int) = shape.setStroke(width, Color.WHITE)
}
