/*
 * Shows a list of widget entries for one size (typeSize) and keeps it in sync with delete mode and
 * edit events. The presenter loads the list, and showMyList stores it and passes it to the
 * AppSettings helper and the adapter. onInitialize must build the helper before initAdapter, and
 * the adapter must exist before showMyList runs. setDeleteMode and the "biz_1002" event change
 * rows in place and redraw them with a payload.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentMyWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import settings.AppSettings
import presenter.WidgetMyListPresenter
import widget.contract.WidgetMyListContract
import me.charity.core.bean.EventBusMessageEvent

/**
 * 我的小部件
 */
@Route(path = "/widget/fragment/WidgetListFragment")
@AndroidEntryPoint
class WiMyWidgetFragment(var typeSize: Int? = 0) :
    Hilt_WiMyWidgetFragment<WiFragmentMyWidgetBinding, WidgetMyListContract.MyListView, WidgetMyListPresenter>(),
    WidgetMyListContract.MyListView {

    var helper: AppSettings? = null
    var adapter: WiMyAdapter? = null
    /**
     * Sent to the presenter on every load and copied onto rows by setDeleteMode.
     */
    @JvmField var deleteMode = false
    var dataList = mutableListOf<WiMyListInfo>()

    /**
     * 获取我的小部件
     */
    override fun showMyList(it: MutableList<WiMyListInfo>) {
        // The old list is emptied, then the field points at the caller's list, so later in-place
        // edits change that list.
        dataList.clear()
        dataList = it
        helper?.bindList(it, adapter!!)
        adapter!!.setList(dataList)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * 初始化适配器
     */
    fun initAdapter() {
        // The adapter starts with no data; rows arrive through showMyList.
        adapter = WiMyAdapter(null)
        // helper!! throws unless onInitialize has set helper first.
        adapter?.setSettings(helper!!)
        getViewBinding().recyclerView.adapter = adapter
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        presenter.loadMyList(typeSize!!, deleteMode)
    }

    override fun onRefresh() {
        loadData()
        helper?.setPresenter(presenter)
    }

    /**
     * 设置编辑状态
     */
    fun setDeleteMode(isDelete: Boolean) {
        deleteMode = isDelete
        // Adds one entry per row, so ids.size equals dataList.size. For example, 3 rows give a
        // redraw of positions 0 to 2.
        val ids = mutableListOf<Int?>()
        for (item in dataList) {
            ids.addAll(listOf(typeSize))
        }
        val length = dataList.size

        for (i in 0 until length) {
            // Only rows of type 0, 1 or 2 get the flag, but the redraw below still covers every
            // row.
            if (dataList[i].type == 0 || 1 == dataList[i].type || 2 == dataList[i].type) {
                if (dataList[i].editUpInfo != null) {
                    // Copies isDelete onto each flag.
                    dataList[i].editUpInfo?.isDelete = isDelete
                }
            }
        }
        if (ids.isNotEmpty()) {
            adapter?.notifyItemRangeChanged(0, ids.size, "TYPE_DELETE")
        }
    }

    override fun onInitialize() {
        super.onInitialize()
        // The cast throws if the host activity is not a WiMyWidgetActivity.
        helper = AppSettings(requireContext(), activity as WiMyWidgetActivity)
        initAdapter()
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        if ("biz_1002" == messageEvent.eventCode) {
            val info = messageEvent.data

            if (info is WiEditUpInfo && typeSize == info.size) {
                val toString = info.timeStamp
                var position = -1
                var dataInfo: WiEditUpInfo? = null
                // The loop does not stop at a match, so the last row with that timestamp wins.
                for (index in 0 until dataList.size) {
                    if (toString == dataList[index].editUpInfo?.timeStamp) {
                        position = index
                        dataInfo = dataList[index].editUpInfo
                    }
                }

                if (dataInfo != null) {
                    // The incoming info takes the row's current delete flag, so an edit made in
                    // delete mode stays in delete mode.
                    info.isDelete = dataInfo.isDelete
                    dataList[position].editUpInfo = info
                    adapter?.notifyItemChanged(position, "TYPE_UPDATE")
                }
            }
        }
    }

}
