/*
 * A bottom-sheet dialog with a year/month/day wheel. The caller first presets the starting date,
 * the hint mode and the callback through setSelectedDate and setCallback. createContentView reads
 * these values when it builds the wheel, so they must be set before the view is created. Confirm
 * sends the wheel's current year, month and day to the WidgetCallback and closes the dialog, while
 * cancel only closes it.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbinding.ViewBindingHelper
import callbacks.WidgetCallback
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiDatePickViewDialogBinding
import com.talnovex.androidacts.implement_module_widget.widget.views.WiDateTimeWheelLayout
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import dates.DateEntity
import ext.ViewExtensions
import java.util.Date

class WiDatePickDialog: BaseDialogFragment() {

    private var listener: WidgetCallback? = null
    private var selectedDate: Date? = null
    /**
     * Any nonzero value makes hintView visible. Zero leaves it as the layout defines it.
     */
    private var hintMode: Int = 0
    /**
     * This is replaced with a new wheel each time the content view is created.
     */
    var wheelLayout: WiDateTimeWheelLayout? = null

    companion object {

        fun newInstance(): WiDatePickDialog {
            return WiDatePickDialog()
        }

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_date_pick_view_dialog, container, false)
        val binding = ViewBindingHelper.bind(view, WiDatePickViewDialogBinding::class.java)
        wheelLayout = WiDateTimeWheelLayout(view.context)
        // The selectable range is fixed at 1 January 1990 to 31 December 2050.
        val start = DateEntity.of(1990, 1, 1)
        val end = DateEntity.of(2050, 12, 31)
        // Without a preset date the wheel starts at today
        val selected = selectedDate?.let {
            DateEntity.fromDate(it)
        } ?: DateEntity.today()
        wheelLayout?.apply {
            setRange(start, end, selected)
            // Passing false keeps the chosen day and month when another column changes.
            setResetWhenLinkage(false)
            setCurvedEnabled(true)
            setCyclicEnabled(true)
            setCurvedMaxAngle(90)
            setItemSpace(SizeUtils.dp2px(50F))
        }
        // The container is cleared first, so recreating the view does not stack a second wheel.
        binding.wheelContainer.removeAllViews()
        binding.wheelContainer.addView(wheelLayout)
        setDialogWidth(ScreenUtils.getScreenWidth())
        setDialogGravity(Gravity.BOTTOM)
        setDialogFullScreen(true)
        setDialogAnimStyle(R.style.wi_bottomToTopAnim)

        binding.confirmView.setOnClickListener {
            val year = wheelLayout?.selectedYear
            val month = wheelLayout?.selectedMonth
            val day = wheelLayout?.selectedDay
            // wheelLayout is assigned earlier in this method, so it is set by the time confirm can
            // be clicked.
            listener?.onDateSelected(year!!, month!!, day!!)
            dismiss()
        }

        binding.cancelView.setOnClickListener {
            dismiss()
        }
        if (hintMode != 0) {
            ViewExtensions.setVisible(binding.hintView, true)
        }
        return view
    }

    /**
     * Passing 0 leaves any previously set date in place. Without one, the wheel opens at today.
     */
    fun setSelectedDate(millis: Long, hintMode: Int) {
        this.hintMode = hintMode
        if (millis != 0L) {
            this.selectedDate = Date(millis)
        }
    }

    /**
     * Passing null removes the callback, so confirm then only closes the dialog.
     */
    fun setCallback(callback: WidgetCallback?) {
        listener = callback
    }
}
