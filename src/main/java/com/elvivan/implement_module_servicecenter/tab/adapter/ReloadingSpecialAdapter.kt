/*
 * Binds each collection's name and thumbnail into the platform icon-and-text row of a single-type
 * list.
 */
package com.elvivan.implement_module_servicecenter.tab.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import image.load

/** 场景页的合集横排列表：封面与名称 */
class ReloadingSpecialAdapter : BaseQuickAdapter<SenceCategroyBean, BaseViewHolder>(android.R.layout.activity_list_item) {
    /**
     * text1 and icon are the ids that the platform activity_list_item layout provides.
     */
    override fun convert(holder: BaseViewHolder, item: SenceCategroyBean) {
        holder.setText(android.R.id.text1, item.name)
        holder.getView<ImageView>(android.R.id.icon).load(item.thumbnail)
    }
}
