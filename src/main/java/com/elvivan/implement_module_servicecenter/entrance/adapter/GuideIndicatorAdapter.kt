/*
 * Draws one dot per guide page for a RecyclerView, each dot a plain View with a rounded
 * GradientDrawable. setData replaces the list, and updateIndex marks the current page's bean as
 * checked. Each bind then sizes and colors the dot from that flag: the checked dot is three dots
 * wide and opaque white, the rest are half-transparent white.
 */
package com.elvivan.implement_module_servicecenter.entrance.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.lib_common_new.bean.ReloadingBean
import javax.inject.Inject

/**
 * 引导页指示器：每页一个圆点，当前页（checked）为长条白色
 */
class GuideIndicatorAdapter @Inject constructor() : RecyclerView.Adapter<GuideIndicatorAdapter.DotHolder>() {
    private val items = mutableListOf<ReloadingBean>()

    class DotHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(list: List<ReloadingBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun updateIndex(index: Int) {
        // Writes checked on the beans themselves, which are the objects passed to setData. An
        // index outside the list leaves all dots unchecked.
        items.forEachIndexed { i, bean -> bean.checked = i == index }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ReloadingBean = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotHolder {
        // 6dp in pixels, e.g. 18 at density 3, so a checked dot is 54 by 18.
        val size = (6 * parent.resources.displayMetrics.density).toInt()
        return DotHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: DotHolder, position: Int) {
        val checked = items[position].checked
        val size = (6 * holder.itemView.resources.displayMetrics.density).toInt()
        holder.itemView.isSelected = checked
        // The width is set on every bind because holders are reused between checked and unchecked
        // dots.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = if (checked) size * 3 else size }
        holder.itemView.background = GradientDrawable().apply {
            cornerRadius = size / 2f
            setColor(if (checked) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
        }
    }
}
