/*
 * A centred popup lists tab titles vertically. setTabData and setSelectedTab may be called before
 * or after onCreate: render does nothing until the list exists, and onCreate renders it, so data
 * set beforehand still shows. A tap records the index, reports it and dismisses the popup.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 全部分类标签：点一个标签选中它并关闭
 */
class MoreTabSelectXPopup(context: Context) : CenterPopupView(context) {
    private var tabs: List<String> = emptyList()
    /**
     * The selected index defaults to 0, so the first title is marked unless another index is set.
     */
    private var selected = 0
    private var listener: ((Int) -> Unit)? = null
    /**
     * This stays null until onCreate, and render checks it before drawing.
     */
    private var list: LinearLayout? = null

    fun setTabData(tabList: List<String>) {
        tabs = tabList
        render()
    }

    fun setSelectedTab(index: Int) {
        selected = index
        render()
    }

    fun setOnTabSelectedChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreate() {
        super.onCreate()
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        (popupImplView as FrameLayout).addView(list)
        render()
    }

    private fun render() {
        val container = list ?: return
        // Each render rebuilds every row, so the selected mark always follows the current index.
        container.removeAllViews()
        tabs.forEachIndexed { index, title ->
            container.addView(TextView(context).apply {
                text = title
                // An out-of-range index leaves no row marked as selected.
                isSelected = index == selected
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    selected = index
                    // The listener is called before dismiss, so it runs while the popup is still
                    // showing.
                    listener?.invoke(index)
                    dismiss()
                }
            })
        }
    }
}
