package com.talnovex.androidacts.lib_biz.widget.bannerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of a BannerView. With looping on and more than one item, a copy of the last item sits
 * before the first and a copy of the first after the last, so the pager can swipe round.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(data: List<T>?) : RecyclerView.Adapter<VH>() {
    val data: MutableList<T> = data?.toMutableList() ?: ArrayList()
    var isLoop = true
        internal set
    internal var onItemClick: ((T, Int) -> Unit)? = null

    abstract fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH?

    abstract fun onBindView(holder: VH?, data: T?, position: Int, pageSize: Int)

    val realCount: Int get() = data.size

    val looping: Boolean get() = isLoop && realCount > 1

    fun getRealPosition(position: Int): Int {
        if (!looping) return position
        return (position - 1 + realCount) % realCount
    }

    override fun getItemCount(): Int = if (looping) realCount + 2 else realCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateHolder(parent, viewType) ?: error("onCreateHolder returned no holder")

    override fun onBindViewHolder(holder: VH, position: Int) {
        val real = getRealPosition(position)
        val item = data[real]
        onBindView(holder, item, real, realCount)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, real) }
    }
}
