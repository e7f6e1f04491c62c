package com.talnovex.androidacts.lib_biz.pickview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talnovex.androidacts.lib_biz.pickview.widget.WheelView

/**
 * Base of the wheel pickers. init inflates the subclass's layout into this layout, then the
 * subclass hands over its wheels (getWheels) and reads its attributes (initAttrs). Each wheel's
 * settled item and scroll state come to onValueChanged and onScrollingStateChanged; the look
 * setters apply to every wheel.
 */
abstract class BaseWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), WheelView.OnWheelChangedListener {

    private val wheels = ArrayList<WheelView>()

    init {
        init(context)
        wheels.addAll(getWheels())
        wheels.forEach { it.setOnWheelChangedListener(this) }
        initAttrs(context, attrs)
    }

    abstract fun getLayoutId(): Int

    abstract fun getWheels(): List<WheelView>

    open fun init(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    open fun initAttrs(context: Context, attrs: AttributeSet?) {}

    open fun onValueChanged(wheelView: WheelView?, position: Int) {}

    open fun onScrollingStateChanged(wheelView: WheelView?, state: Int) {}

    override fun onWheelSelected(view: WheelView, position: Int) = onValueChanged(view, position)

    override fun onWheelScrollStateChanged(view: WheelView, state: Int) = onScrollingStateChanged(view, state)

    fun setCurvedEnabled(enabled: Boolean) = wheels.forEach { it.setCurvedEnabled(enabled) }

    fun setCyclicEnabled(enabled: Boolean) = wheels.forEach { it.setCyclicEnabled(enabled) }

    fun setCurvedMaxAngle(angle: Int) = wheels.forEach { it.setCurvedMaxAngle(angle) }

    fun setItemSpace(space: Int) = wheels.forEach { it.setItemSpace(space) }
}
