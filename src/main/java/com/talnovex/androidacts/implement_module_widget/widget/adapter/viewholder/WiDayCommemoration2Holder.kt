/*
 * Creates its view binding in initViews. Each bind first writes the title with a day count, then
 * applies size, background and background image. Both steps return early until the binding exists.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding
import java.util.concurrent.TimeUnit
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the day-commemoration widgets (152-157): the title with the days since or until its date. */
class WiDayCommemoration2Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemDayCommemoration2TabBinding? = null

    fun setupViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemDayCommemoration2TabBinding::class.java)
    }

    override fun initViews() = setupViews()

    /** Whole days between the date and now (positive: still to come). */
    fun days(info: WiEditUpInfo?): Long {
        val date = info?.dateMillis ?: 0L
        // A date of 0 counts as no date and gives 0 days.
        if (date == 0L) return 0
        // toDays truncates toward zero, so a date 36 hours ahead gives 1 and one 36 hours behind
        // gives -1. Anything within 24 hours either side gives 0.
        return TimeUnit.MILLISECONDS.toDays(date - System.currentTimeMillis())
    }

    fun setDayInfo(info: WiEditUpInfo?) {
        val b = binding ?: return
        showTitle(info, b.title)
        // This overwrites the text showTitle just set. abs drops the sign, so -3 and 3 both read
        // "3天", and a null title leaves only the count after a leading space.
        b.title.text = "${info?.title.orEmpty()} ${Math.abs(days(info))}天"
    }

    fun showEditInfo(info: WiEditUpInfo?) {
        val b = binding ?: return
        fitContainer(b.container, info?.size)
        showBackground(info, b.bgView)
        // The background image is applied to the same bgView after showBackground.
        showFile(info?.bgImage, b.bgView)
    }

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        setDayInfo(data)
        showEditInfo(data)
    }
}
