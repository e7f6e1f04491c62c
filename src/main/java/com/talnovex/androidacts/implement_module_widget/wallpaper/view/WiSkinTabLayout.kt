/*
 * Builds a strip of text tabs from a list of WiItemTabInfo and rebuilds the whole strip on every
 * change. populateTabs clears the container, then inflates and styles one item view per tab
 * according to its isSelect flag. A click goes through onTabClick to selectTab, which rewrites the
 * flags in the list and calls populateTabs again, and then the listener is notified. The selection
 * state lives only in the list's items, so callers must pass the same list each time.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSkinTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiSkinTabBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo

import viewbinding.ViewBindingHelper

class WiSkinTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStr: String? = null
) : LinearLayoutCompat(context, attrs) {

    private var binding: WiSkinTabBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_skin_tab, this)
        binding = ViewBindingHelper.bind(view, WiSkinTabBinding::class.java)
    }

    /**
     * Reselects before notifying, so the strip already shows the new selection when the listener
     * runs.
     */
    private fun onTabClick(
        itemList: List<WiItemTabInfo>,
        i: Int, wiItemTabInfo: WiItemTabInfo,
        view: View?
    ) {
        selectTab(itemList, i)
        onSkinClickListener?.onSkinClick(i, wiItemTabInfo)
    }

    /**
     * With isInit true, only the first tab is marked selected; with false, the flags already in
     * the list decide the styling. Null or empty input leaves the container empty.
     */
    fun populateTabs(isInit: Boolean, tabs: List<WiItemTabInfo>?) {
        binding?.tabContainer?.removeAllViews()
        if (tabs == null || tabs.isEmpty()) {
            return
        }
        val size = tabs.size
        for (i in 0 until size) {
            val wiItemTabInfo = tabs[i]
            if (isInit) {
                wiItemTabInfo.isSelect = (i == 0)
            }
            val view =
                LayoutInflater.from(context).inflate(R.layout.wi_item_skin_tab, null)
            val binding1 = view?.let { ViewBindingHelper.bind(it, WiItemSkinTabBinding::class.java) }
            // The click handler captures this list and index i, so a later click reselects by
            // position in that same list.
            view.setOnClickListener {
                onTabClick(tabs, i, wiItemTabInfo, it)
            }
            // Stop at the first tab without an id or a name
            val id = wiItemTabInfo.id
            if (id.isNullOrBlank()) {
                break
            }
            val name = wiItemTabInfo.name
            if (name.isNullOrBlank()) {
                break
            }
            binding1?.let {
                it.tabName.text = wiItemTabInfo.name
                // A selected tab gets the darker color at 20sp bold, and the others get the
                // lighter color at 16sp regular.
                if (wiItemTabInfo.isSelect) {
                    it.tabName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.wi_333333
                        )
                    )
                    it.tabName.textSize = 20f
                    it.tabName.typeface = Typeface.DEFAULT_BOLD
                } else {
                    it.tabName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.wi_73333333
                        )
                    )
                    it.tabName.textSize = 16f
                    it.tabName.typeface = Typeface.DEFAULT
                }
                // Every tab after the first gets 14dp of left padding to separate it from its
                // neighbour, while the first tab sits flush.
                if (i != 0) {
                    view.setPadding(
                        SizeUtils.dp2px(14f),
                        0, 0, 0
                    )
                } else {
                    view.setPadding(SizeUtils.dp2px(0f), 0, 0, 0)
                }
            }
            // Only tabs that passed the id and name checks are added.
            binding?.tabContainer?.addView(view)
        }
    }

    /**
     * Clears every flag and then sets only index i, so exactly one tab is selected when i is in
     * range and none otherwise. For example, i = 2 in a four-item list selects the third tab.
     */
    fun selectTab(itemList: List<WiItemTabInfo>, i: Int) {
        val size = itemList.size
        for (index in 0 until size) {
            val wiItemTabInfo = itemList[index]
            wiItemTabInfo.isSelect = false
            if (index == i) {
                wiItemTabInfo.isSelect = true
            }
        }
        populateTabs(false, itemList)
    }

    /**
     * Receives the clicked index and item after the strip has been rebuilt.
     */
    var onSkinClickListener: OnSkinClickListener? = null

    interface OnSkinClickListener {
        fun onSkinClick(index: Int, data: WiItemTabInfo)
    }

}
