/*
 * Binds each hot-search bean's content into the single TextView of the platform one-line list
 * item, one banner page per bean.
 */
package com.elvivan.implement_module_servicecenter.tab.adapter

import com.elvivan.implement_module_servicecenter.bean.HotSearchBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** 搜索框里轮播的热搜词 */
class HotSearchBannerAdapter : BaseBannerAdapter<HotSearchBean>() {
    override fun getLayoutId(viewType: Int): Int = android.R.layout.simple_list_item_1

    override fun bindData(holder: BaseViewHolder<HotSearchBean>, data: HotSearchBean, position: Int, pageSize: Int) {
        holder.setText(android.R.id.text1, data.content)
    }
}
