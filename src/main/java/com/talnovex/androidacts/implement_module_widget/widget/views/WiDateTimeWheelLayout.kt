package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.lib_biz.pickview.BaseWheelLayout
import com.talnovex.androidacts.lib_biz.pickview.widget.NumberWheelView
import com.talnovex.androidacts.lib_biz.pickview.widget.WheelView
import dates.DateEntity
import java.util.Calendar

/**
 * The year, month and day wheels of WiDatePickDialog, within a range of days. The month wheel
 * holds the selected year's months that lie in the range, the day wheel the selected month's
 * days that do. When a higher wheel changes, the lower selections are kept (clamped into their new
 * range), or go to the first allowed value when resetWhenLinkage is set.
 */
class WiDateTimeWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWheelLayout(context, attrs, defStyleAttr) {

    private var yearWheel: NumberWheelView? = null
    private var monthWheel: NumberWheelView? = null
    private var dayWheel: NumberWheelView? = null
    private var startDate: DateEntity? = null
    private var endDate: DateEntity? = null
    private var year: Int? = null
    private var month: Int? = null
    private var day: Int? = null
    private var resetWhenLinkage = true

    val selectedYear: Int? get() = yearWheel?.currentItem as Int?
    val selectedMonth: Int? get() = monthWheel?.currentItem as Int?
    val selectedDay: Int? get() = dayWheel?.currentItem as Int?

    override fun getLayoutId(): Int = R.layout.wi_wheel_picker_date

    override fun getWheels(): List<WheelView> {
        yearWheel = findViewById(R.id.wheel_picker_date_year_wheel)
        monthWheel = findViewById(R.id.wheel_picker_date_month_wheel)
        dayWheel = findViewById(R.id.wheel_picker_date_day_wheel)
        yearWheel!!.setFormatter { "${it}年" }
        monthWheel!!.setFormatter { "${it}月" }
        dayWheel!!.setFormatter { "${it}日" }
        return listOf(yearWheel!!, monthWheel!!, dayWheel!!)
    }

    fun setResetWhenLinkage(reset: Boolean) {
        resetWhenLinkage = reset
    }

    /**
     * The wheels span start to end and select the default; a default outside the range takes the
     * nearest year in it, its month and day clamped into that year's.
     */
    fun setRange(start: DateEntity, end: DateEntity, defValue: DateEntity) {
        startDate = start
        endDate = end
        year = defValue.year.coerceIn(start.year, end.year)
        month = defValue.month
        day = defValue.day
        yearWheel!!.setRange(start.year, end.year, 1)
        yearWheel!!.setDefaultValue(year)
        updateMonthWheel(year!!)
    }

    private fun updateMonthWheel(year: Int) {
        val start = startDate!!
        val end = endDate!!
        val minMonth = if (year == start.year) start.month else 1
        val maxMonth = if (year == end.year) end.month else 12
        month = month?.coerceIn(minMonth, maxMonth) ?: minMonth
        monthWheel!!.setRange(minMonth, maxMonth, 1)
        monthWheel!!.setDefaultValue(month)
        updateDayWheel(year, month!!)
    }

    private fun updateDayWheel(year: Int, month: Int) {
        val start = startDate!!
        val end = endDate!!
        val minDay = if (year == start.year && month == start.month) start.day else 1
        val lastDay = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val maxDay = if (year == end.year && month == end.month) end.day else lastDay
        day = day?.coerceIn(minDay, maxDay) ?: minDay
        dayWheel!!.setRange(minDay, maxDay, 1)
        dayWheel!!.setDefaultValue(day)
    }

    override fun onValueChanged(wheelView: WheelView?, position: Int) {
        when (wheelView) {
            yearWheel -> {
                year = yearWheel!!.getItem(position) as Int
                if (resetWhenLinkage) {
                    month = null
                    day = null
                }
                updateMonthWheel(year!!)
            }
            monthWheel -> {
                month = monthWheel!!.getItem(position) as Int
                if (resetWhenLinkage) day = null
                updateDayWheel(year!!, month!!)
            }
            dayWheel -> day = dayWheel!!.getItem(position) as Int
        }
    }
}
