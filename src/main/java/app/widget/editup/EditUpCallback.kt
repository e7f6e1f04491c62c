/*
 * Declares hooks around the up-item list: notifications when an item or a WiMyListInfo is bound,
 * when an item is clicked or moved, plus a factory for holders.
 */
package app.widget.editup

import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiScaleLayout

interface EditUpCallback {
    fun onUpItemBound(
        position: Int,
        info: WiEditUpInfo?,
    )

    fun onMyListBound(info: WiMyListInfo)

    /**
     * May return null; it receives the root layout and the scale value for the holder it builds.
     */
    fun createUpHolder(
        rootView: WiScaleLayout?,
        editUpInfo: WiEditUpInfo?,
        scaleValue: Float,
    ): WiUpBaseHolder<*>?

    fun onUpItemClicked(position: Int,info: WiEditUpInfo?)
    fun onUpItemMoved(fromPosition: Int, toPosition: Int, info: WiEditUpInfo?)
}
