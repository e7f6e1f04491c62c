package com.elvivan.implement_module_servicecenter.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The service center home's multi-type function list, as adapterfactory.HomeAdapterProvider makes
 * it. No file names its item types or layouts, so it registers none and binds nothing.
 */
class HomeFunctionMultiItemAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {}
}
