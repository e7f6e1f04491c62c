package com.talnovex.androidacts.implement_module_widget.widget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import settings.AppSettings

/** "My widgets" rows: the widget's title, and the delete mark while in delete mode; a tap goes to the helper. */
class WiMyAdapter(data: MutableList<WiMyListInfo>?) : BaseQuickAdapter<WiMyListInfo, BaseViewHolder>(R.layout.wi_item_my_widget, data) {
    private var settings: AppSettings? = null

    fun setSettings(settings: AppSettings) {
        this.settings = settings
        setOnItemClickListener { _, _, position -> settings.onItemClick(position) }
    }

    override fun convert(holder: BaseViewHolder, item: WiMyListInfo) {
        holder.setText(R.id.title, item.editUpInfo?.title)
        holder.setGone(R.id.delete, item.editUpInfo?.isDelete != true)
    }

    /** "TYPE_DELETE" and "TYPE_UPDATE" redraw the row from its current values. */
    override fun convert(holder: BaseViewHolder, item: WiMyListInfo, payloads: List<Any>) = convert(holder, item)
}
