package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * A picture row of the editor's form: after a reward ad a tap picks the widget's background
 * (onPreviewShown), border (onSaveClicked) or content picture (onSizeChanged, at the note's
 * picture size), as the row's option says ("bg", "border", "content").
 */
class WiPictureViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    private var target: String? = null

    override fun bindContent(info: WiTypeInfo) {
        itemView.setOnClickListener(this)
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
        getView<TextView>(R.id.valueView).text = "选择图片"
        target = info?.propertyList?.firstOrNull()?.itemValue
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {
        when (target) {
            "border" -> presenter?.onSaveClicked()
            "content" -> presenter?.onSizeChanged(SizeUtils.dp2px(48f), SizeUtils.dp2px(48f))
            else -> presenter?.onPreviewShown()
        }
    }
}
