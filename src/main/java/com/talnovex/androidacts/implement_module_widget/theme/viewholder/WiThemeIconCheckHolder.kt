/*
 * Shows a theme's icons in a nested four-column grid where icons of installed apps can be ticked
 * on or off. initView builds the grid with its spacing and adapter and handles taps. bindThemeInfo
 * loads the icon list from coverThemeInfo only while the adapter is still empty. refreshItem
 * redraws the whole grid when the base holder passes on an icon update payload.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeIconCheckBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiItemIconCheckAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIconInfo
import com.talnovex.androidacts.implement_module_widget.widgets.decoration.WiGridSpaceItemDecoration
import me.charity.core.R
import viewbinding.bind

class WiThemeIconCheckHolder(view: View, context: Context) :
    WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {

    private var binding: WiItemThemeIconCheckBinding? = null
    /**
     * Created in initView and null before that, so refreshItem and bindThemeInfo do nothing until
     * initView has run.
     */
    private var adapter2: WiItemIconCheckAdapter? = null
    companion object{
        /**
         * Payload passed to notifyItemChanged when the selection of a single icon flips.
         */
        const val UPDATE_PAYLOAD = "UPDATE_ITEM_ICON"
    }

    override fun initView() {
        binding = bind(itemView, WiItemThemeIconCheckBinding::class.java)
        binding?.apply {
            val manager = GridLayoutManager(context, 4)
            recyclerView.layoutManager =  manager
            // item width for the four-column grid
            var mItemWidth: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(134F)) / 4
            recyclerView.addItemDecoration(
                WiGridSpaceItemDecoration(
                    context,
                    R.dimen.dp_30,
                    R.dimen.dp_15,
                    false
                )
            )
            adapter2 = WiItemIconCheckAdapter(
                mItemWidth, com.talnovex.androidacts.implement_module_widget.R.layout.wi_item_item_icon_check
            )
            recyclerView.adapter = adapter2

            // Only installed apps can be toggled. isSelected is flipped on the item object itself,
            // so the state stays with the data across rebinds. Otherwise a short toast asks the
            // user to install the app first.
            adapter2?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as WiThemeIconInfo
                if (item.isInstall) {
                    item.isSelected = !item.isSelected
                    adapter.notifyItemChanged(position, UPDATE_PAYLOAD)
                } else {
                    ToastUtils.showShort("如要设置图标，请先安装该App")
                }
            }
        }

    }

    /**
     * The data argument is not used. The adapter's current list is redrawn in full.
     */
    override fun refreshItem(data: WiItemThemeInfo?) {
        adapter2?.notifyDataSetChanged()
    }

    /**
     * Rows without coverThemeInfo keep their current grid. The list is set only while the adapter
     * is empty, so later binds of this holder never replace the list or the selections made on it.
     */
    override fun bindThemeInfo(itemInfo: WiItemThemeInfo) {
        if (itemInfo.coverThemeInfo == null) return
        val list = itemInfo.coverThemeInfo?.themeIcon
        binding?.apply {
            if (adapter2?.data.isNullOrEmpty()) {
                adapter2?.setList(list)
            }
        }
    }

}
