/*
 * Renders a titled group of selectable text chips for one WiEditDataListInfo and tracks which
 * values are chosen. bindContent must run first to create the binding, since every later step
 * reaches views through it. onBindItem rebuilds the chip container from propertyList,
 * createItemView inflates each chip and wires its click toggle, and updateItemStyle paints the
 * selected or unselected look. Selection is kept both in the property entries and in
 * selectedValues, which goes to presenter after each toggle.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditWorkerDayBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemWorkerDayBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

import ext.setGone

import viewbinding.ViewBindingHelper

class WiWorkerDayViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    private var binding: WiItemEditWorkerDayBinding? = null
    private var dataInfo: WiEditDataListInfo? = null
    private var itemProperties: List<WiEditItemProPertyInfo>? = null
    /**
     * Values of the currently selected chips, in the order they were added; rebuilt on every bind
     * and sent to presenter after each click.
     */
    private val selectedValues: MutableList<String> = mutableListOf()

    override fun bindContent(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditWorkerDayBinding::class.java)
    }

    /**
     * A null dataInfo returns before anything is cleared, so the previous title and chips stay on
     * screen.
     */
    override fun onBindItem(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        if (dataInfo == null) {
            return
        }
        this.dataInfo = dataInfo
        binding?.titleView?.text = dataInfo.name
        // itemProperties and dataInfo.propertyList point at the same list, so writes through
        // either reach the same entries.
        itemProperties = dataInfo.propertyList
        // Clearing the values and the views first keeps a recycled holder from carrying over chips
        // and selections from the item bound before it.
        selectedValues.clear()
        binding?.container?.removeAllViews()
        // With a null or empty list only the title shows and the container stays empty.
        if (itemProperties.isNullOrEmpty()) {
            return
        }
        binding?.let {
            for (i in itemProperties!!.indices) {
                val p = createItemView(
                    itemProperties!![i],
                    i
                )
                p.id = View.generateViewId()
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                // 16dp left margin between items
                it.container.addView(p, lp.apply {
                    leftMargin = SizeUtils.dp2px(16.0f)
                })
            }
        }
    }

    /**
     * An entry with a null or blank itemValue gets a hidden text view with no click listener and
     * never counts as selected. index must match the entry's position in propertyList, because the
     * click handler looks the entry up by it.
     */
    fun createItemView(proInfo: WiEditItemProPertyInfo?, index: Int): View {
        // Inflating without a parent means the layout params set in onBindItem are the ones that
        // apply.
        val view = LayoutInflater.from(context).inflate(
            R.layout.wi_item_item_worker_day,
            null
        )
        val binding: WiItemItemWorkerDayBinding =
            ViewBindingHelper.bind(view, WiItemItemWorkerDayBinding::class.java)

        if (proInfo?.itemValue.isNullOrBlank()) {
            binding.text.setGone(true)
        } else {
            binding.text.setGone(false)
            binding.text.text = proInfo?.itemValue
            updateItemStyle(binding, proInfo)

            // Entries already selected are seeded into selectedValues as their chips are built, so
            // the list matches the data before any click.
            if (proInfo?.isSelect == true) {
                selectedValues.add(proInfo.itemValue)
            }
            binding.text.setOnClickListener {
                // The entry state is read again on every click, so taps alternate: a selected
                // entry is written as "0" and its value removed, otherwise it becomes "1" and its
                // value is appended.
                if (itemProperties?.get(index)?.isSelect == true) {
                    itemProperties?.get(index)?.selected = "0"
                    // remove deletes only the first equal string, so chips with identical text
                    // share matches in selectedValues.
                    selectedValues.remove(proInfo?.itemValue)
                    dataInfo?.propertyList?.get(index)?.selected = "0"
                } else {
                    itemProperties?.get(index)?.selected = "1"
                    dataInfo?.propertyList?.get(index)?.selected = "1"
                    selectedValues.add(proInfo?.itemValue ?: "")
                }
                updateItemStyle(binding, proInfo)
                presenter?.onNamesLoaded(selectedValues)
            }
        }

        return view
    }

    /**
     * Selected entries get white text on one background, others grey text on another; a null info
     * leaves the view untouched.
     */
    fun updateItemStyle(binding: WiItemItemWorkerDayBinding, info: WiEditItemProPertyInfo?) {
        if (info == null) {
            return
        }
        binding.text.isSelected =
            info.isSelect
        if (binding.text.isSelected) {
            binding.text.setTextColor(ContextCompat.getColor(context, me.charity.core.R.color.white))
            binding.text.setBackgroundResource(R.drawable.wi_shape_radius8_solid_color737cfd)
        } else {
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.wi_666666))
            binding.text.setBackgroundResource(R.drawable.wi_shape_radius8_solid_color1a6565)
        }
    }

    /**
     * Clicks are handled per chip in createItemView, so the row-level click does nothing.
     */
    override fun onItemClick(v: View, info: WiTypeInfo) {
    }

}
