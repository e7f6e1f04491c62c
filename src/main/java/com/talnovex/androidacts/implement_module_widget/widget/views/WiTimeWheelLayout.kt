/*
 * Lays out hour, minute and second wheels for picking a time of day within a start–end range, and
 * passes each pick to the listener held in timeListener when one is set. Setting a range runs a
 * cascade through updateHourWheel, updateMinuteWheel and updateSecondWheel: each clamps its
 * pending selection to the bounds the wheel above allows, sets its wheel's range and default, then
 * calls the next. A wheel scroll enters through onValueChanged, stores the picked value,
 * optionally clears the lower selections, reruns the cascade below that wheel and posts the
 * listener call. A range must exist, from setTimeRange or from first becoming visible, before the
 * update methods run.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiWheelPickerTimeBinding
import com.talnovex.androidacts.lib_biz.pickview.BaseWheelLayout
import com.talnovex.androidacts.lib_biz.pickview.widget.NumberWheelView
import com.talnovex.androidacts.lib_biz.pickview.widget.WheelView
import formatter.DefaultTimeFormatter
import entity.TimeOfDay
import util.IntMath
import timepicker.OnTimeChangedListener
import timepicker.TimeFormatter
import viewbinding.ViewBindingHelper

class WiTimeWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWheelLayout(context, attrs, defStyleAttr) {

    /**
     * Filled in init; getWheels reads the three wheels from it.
     */
    private var binding: WiWheelPickerTimeBinding? = null
    private var timeListener: OnTimeChangedListener? = null
    private var timeMode = 0
    private var startTime: TimeOfDay? = null
    private var endTime: TimeOfDay? = null
    private var defaultTime: TimeOfDay? = null
    private var hourWheel: NumberWheelView? = null
    private var minuteWheel: NumberWheelView? = null
    private var secondWheel: NumberWheelView? = null
    /**
     * Pending selections; null makes the next update pick that wheel's lower bound, otherwise the
     * value is clamped into the wheel's bounds.
     */
    private var selectedHour: Int? = null
    private var selectedMinute: Int? = null
    private var selectedSecond: Int? = null
    /**
     * A step of 1 between wheel items, so each range lists every whole value.
     */
    private val hourStep = 1
    private val minuteStep = 1
    private val secondStep = 1
    /**
     * When true, picking an hour clears the minute and second selections and picking a minute
     * clears the second, so they restart at their lower bounds.
     */
    var resetWhenLinkage = true

    /**
     * Caches the wheels in fields; setTimeMode, setTimeFormatter and the update methods rely on
     * this having run, since they dereference those fields with !!.
     */
    override fun getWheels(): List<WheelView> {
        hourWheel = binding?.wheelPickerTimeHourWheel
        minuteWheel = binding?.wheelPickerTimeMinuteWheel
        secondWheel = binding?.wheelPickerTimeSecondWheel
        return listOf(hourWheel!!, minuteWheel!!, secondWheel!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.wi_wheel_picker_time
    }

    override fun init(context: Context) {
        super.init(context)
        binding =
            ViewBindingHelper.bind(this, WiWheelPickerTimeBinding::class.java)
    }

    /**
     * Reads wheel_timeMode (default 0), recycles the typed array, then installs
     * DefaultTimeFormatter.
     */
    override fun initAttrs(context: Context, attrs: AttributeSet?) {
        super.initAttrs(context, attrs)
        val array = context.obtainStyledAttributes(
            attrs,
            com.talnovex.androidacts.lib_biz.R.styleable.wi_timeWheelLayout
        )
        setTimeMode(
            array.getInt(
                com.talnovex.androidacts.lib_biz.R.styleable.wi_timeWheelLayout_wheel_timeMode,
                0
            )
        )
        array.recycle()
        setTimeFormatter(DefaultTimeFormatter())
    }

    /**
     * A null formatter leaves the wheels' formatters as they were; each installed formatter casts
     * the wheel item to Int.
     */
    private fun setTimeFormatter(formatter: TimeFormatter?) {
        if (formatter == null) {
            return
        }
        hourWheel!!.setFormatter { o -> formatter.formatHour(o as Int) }
        minuteWheel!!.setFormatter { o -> formatter.formatMinute(o as Int) }
        secondWheel!!.setFormatter { o -> formatter.formatSecond(o as Int) }
    }

    /**
     * Whatever the mode, the hour and minute wheels are shown and the second wheel is hidden.
     */
    private fun setTimeMode(timeMode: Int) {
        this.timeMode = timeMode
        hourWheel!!.visibility = View.VISIBLE
        minuteWheel!!.visibility = View.VISIBLE
        secondWheel!!.visibility = View.GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // On becoming visible with no range set, the whole day from 00:00:00 to 23:59:59 is used,
        // preset to the current time.
        if (visibility == View.VISIBLE) {
            if (startTime == null && endTime == null) {
                setTimeRange(
                    TimeOfDay.of(0, 0, 0),
                    TimeOfDay.of(23, 59, 59),
                    TimeOfDay.now()
                )
            }
        }
    }

    fun setTimeRange(
        startTime: TimeOfDay?,
        endTime: TimeOfDay?,
        defValue: TimeOfDay?
    ) {
        // Missing bounds default to the whole day; an end before the start, compared by
        // toTimeInMillis, throws IllegalArgumentException. A null defValue selects the start time,
        // and updateHourWheel then rebuilds all three wheels.
        val newStartTime = startTime ?: TimeOfDay.of(0, 0, 0)
        val newEndTime = endTime ?: TimeOfDay.of(23, 59, 59)
        if (newEndTime.toTimeInMillis() < newStartTime.toTimeInMillis()) {
            throw IllegalArgumentException("Ensure the start time is less than the time date")
        }
        this.startTime = newStartTime
        this.endTime = newEndTime
        this.defaultTime = defValue ?: newStartTime
        selectedHour = defaultTime!!.getHour()
        selectedMinute = defaultTime!!.getMinute()
        selectedSecond = defaultTime!!.getSecond()
        updateHourWheel()
    }

    /**
     * Keeps the current range; if none is set, setTimeRange falls back to the whole day.
     */
    fun setDefaultValue(time: TimeOfDay) {
        setTimeRange(startTime, endTime, time)
    }

    fun updateHourWheel() {
        var minHour: Int? = null
        var maxHour: Int? = null
        if (startTime != null) {
            minHour = IntMath.min(
                startTime!!.getHour(),
                endTime!!.getHour()
            )
            maxHour = IntMath.max(startTime!!.getHour(), endTime!!.getHour())
        }
        // Throws if no range has been set, since minHour stays null. Example: range 09:30–17:15
        // with selectedHour 20 gives hours 9..17 and clamps the selection to 17.
        minHour = IntMath.max(0, minHour!!)
        maxHour = IntMath.min(23, maxHour!!)
        if (selectedHour == null) {
            selectedHour = minHour
        } else {
            selectedHour = IntMath.max(selectedHour!!, minHour)
            selectedHour = IntMath.min(selectedHour!!, maxHour)
        }
        hourWheel!!.setRange(minHour, maxHour, hourStep)
        hourWheel!!.setDefaultValue(selectedHour)
        updateMinuteWheel(selectedHour!!)
    }

    fun updateMinuteWheel(value: Int) {
        var startMinute = 0
        var endMinute = 59
        // Minutes are bounded only on the range's edge hours. For 09:30–17:15, hour 9 gives
        // 30..59, hour 17 gives 0..15 and hour 12 gives 0..59; for 09:10–09:40, hour 9 gives
        // 10..40.
        if (value == startTime!!.getHour() && value == endTime!!.getHour()) {
            startMinute = startTime!!.getMinute()
            endMinute = endTime!!.getMinute()
        } else {
            if (value == startTime!!.getHour()) {
                startMinute = startTime!!.getMinute()
            } else if (value == endTime!!.getHour()) {
                endMinute = endTime!!.getMinute()
            }
        }
        if (selectedMinute == null) {
            selectedMinute = startMinute
        } else {
            // A kept minute of 5 at hour 9 of 09:30–17:15 becomes 30.
            selectedMinute = IntMath.max(selectedMinute!!, startMinute)
            selectedMinute = IntMath.min(selectedMinute!!, endMinute)
        }
        minuteWheel!!.setRange(startMinute, endMinute, minuteStep)
        minuteWheel!!.setDefaultValue(selectedMinute)
        updateSecondWheel()
    }

    /**
     * Always offers 0..59 and does not clamp to the range's seconds; only a null selection is
     * reset, to 0.
     */
    fun updateSecondWheel() {
        var startSecond = 0
        var endSecond = 59
        if (selectedSecond == null) {
            selectedSecond = startSecond
        }
        secondWheel!!.setRange(startSecond, endSecond, secondStep)
        secondWheel!!.setDefaultValue(selectedSecond)
    }

    override fun onValueChanged(wheelView: WheelView?, position: Int) {
        when (wheelView?.id) {
            R.id.wheel_picker_time_hour_wheel -> {
                // The hour cascade refills minute and second, so those selections are non-null by
                // the time the posted listener call reads them.
                selectedHour = hourWheel!!.getItem(position) as Int?
                if (resetWhenLinkage) {
                    selectedMinute = null
                    selectedSecond = null
                }
                updateMinuteWheel(selectedHour!!)
                postLinkageUpdate()
            }

            R.id.wheel_picker_time_minute_wheel -> {
                selectedMinute =
                    minuteWheel!!.getItem(position) as Int?
                if (resetWhenLinkage) {
                    selectedSecond = null
                }
                // Only the second wheel is rebuilt; the hour wheel keeps its range.
                updateSecondWheel()
                postLinkageUpdate()
            }

            R.id.wheel_picker_time_second_wheel -> {
                selectedSecond =
                    secondWheel!!.getItem(position) as Int?
                postLinkageUpdate()
            }
        }
    }

    override fun onScrollingStateChanged(wheelView: WheelView?, state: Int) {
        // The other wheels stay usable only while this one is idle (state 0)
        val scrollable = state == 0
        when (wheelView?.id) {
            R.id.wheel_picker_time_hour_wheel -> {
                minuteWheel!!.isEnabled = scrollable
                secondWheel!!.isEnabled = scrollable
            }

            R.id.wheel_picker_time_minute_wheel -> {
                hourWheel!!.isEnabled = scrollable
                secondWheel!!.isEnabled = scrollable
            }

            R.id.wheel_picker_time_second_wheel -> {
                hourWheel!!.isEnabled = scrollable
                minuteWheel!!.isEnabled = scrollable
            }
        }
    }

    /**
     * Read from the wheel's current item rather than from selectedHour; null until getWheels has
     * assigned the wheel.
     */
    fun getSelectedHour(): Int? {
        return if (hourWheel == null) {
            null
        } else hourWheel!!.currentItem as Int
    }

    fun getSelectedMinute(): Int? {
        return if (minuteWheel == null) {
            null
        } else minuteWheel!!.currentItem as Int
    }

    fun getSelectedSecond(): Int? {
        return if (secondWheel == null) {
            null
        } else secondWheel!!.currentItem as Int
    }

    /**
     * Posts to the second wheel's message queue, so the listener runs after the current
     * value-change callback returns, and only when a listener is set.
     */
    fun postLinkageUpdate() {
        if (timeListener != null) {
            secondWheel!!.post { dispatchTimeChanged() }
        }
    }

    /**
     * Reports the stored selections, not the wheels' current items.
     */
    private fun dispatchTimeChanged() {
        if (timeListener != null) {
            timeListener!!.onTimeSelected(
                selectedHour!!,
                selectedMinute!!,
                selectedSecond!!
            )
        }
    }
}
