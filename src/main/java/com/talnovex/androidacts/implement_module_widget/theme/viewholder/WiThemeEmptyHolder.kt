/*
 * Shows the empty-state row of a theme list: a message and a button whose texts both come from the
 * bound WiChildThemeInfo. getHostContext binds the layout, moves the container down and wires the
 * button. onBind only swaps the two texts.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetEmptyBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder
import org.greenrobot.eventbus.EventBus
import me.charity.core.bean.EventBusMessageEvent
import viewbinding.bind

class WiThemeEmptyHolder(view: View, context: Context) :
    WiListBaseHolder<WiChildThemeInfo>(view, context) {

    private var binding: WiItemMyWidgetEmptyBinding? = null

    override fun getHostContext() {
        binding = bind(itemView, WiItemMyWidgetEmptyBinding::class.java)
        binding?.apply {
            //调整top
            val layoutParams = container.layoutParams
            val constraint = layoutParams as ConstraintLayout.LayoutParams
            constraint.topMargin = SizeUtils.dp2px(79F)
            container.setLayoutParams(constraint)
            // A tap posts an EventBusMessageEvent with the "biz_1003" key and the theme tab title,
            // then finishes the host activity. The event is posted only when the activity is
            // non-null.
            emptyButton.setOnClickListener {
                activity?.let {
                    EventBus.getDefault().post(
                        EventBusMessageEvent(
                            "biz_1003",
                            context.resources.getString(R.string.wi_tab_theme)
                        )
                    )
                }
                activity?.finish()
            }
        }
    }

    /**
     * Null items or items of another type leave the previous texts in place.
     */
    override fun onBind(itemInfo: Any?) {
        if (itemInfo == null) return
        if (itemInfo is WiChildThemeInfo) {
            binding?.apply {
                emptyText.text = itemInfo.emptyContent
                emptyButton.text = itemInfo.emptyBtnDesc
            }
        }
    }

}
