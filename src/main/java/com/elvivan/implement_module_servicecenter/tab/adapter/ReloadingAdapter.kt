/*
 * Two-type adapter for the material grid: type 1 rows show a material's name and image in the
 * platform icon-and-text row, and type -2 rows use a plain row that is left empty.
 */
package com.elvivan.implement_module_servicecenter.tab.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import image.load

/** 合集详情的瀑布流：素材（封面与名称），dataType -2 为信息流广告位 */
class ReloadingAdapter : BaseMultiItemQuickAdapter<ReloadingMultitypeBean, BaseViewHolder>() {
    init {
        addItemType(1, android.R.layout.activity_list_item)
        addItemType(-2, android.R.layout.simple_list_item_1)
    }

    override fun convert(holder: BaseViewHolder, item: ReloadingMultitypeBean) {
        // Ad slots bind nothing here, so their row stays blank.
        if (item.dataType == -2) return
        holder.setText(android.R.id.text1, item.reloadingBean?.name)
        // The cover image wins; for example, with coverImage null and showImage set, showImage is
        // loaded. A null reloadingBean gives a null name and a null image.
        holder.getView<ImageView>(android.R.id.icon).load(item.reloadingBean?.coverImage ?: item.reloadingBean?.showImage)
    }
}
