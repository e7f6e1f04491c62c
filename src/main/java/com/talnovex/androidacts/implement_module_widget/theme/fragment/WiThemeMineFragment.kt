/*
 * Shows the user's own themes in a two-column paged grid where a tap either opens a theme or, in
 * edit mode, selects it for deletion. Pages are requested through the presenter's loadPage and
 * come back in showThemes, which passes them to onDataLoaded and then resets the grid's span
 * lookup from the loaded items. Edit mode, the select-all flag and each item's isSelected and
 * isEdited fields are shared state that the click handlers must keep in step. A delete is
 * confirmed in a dialog and sent to the presenter, and the list changes only when onDeleteSuccess
 * runs.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeMineBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeDetailInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiSpanThemeSizeLookup
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment
import contract.WiThemeMineContract
import converter.ThemeConverter
import dagger.hilt.android.AndroidEntryPoint
import router.RouterUtils
import ext.gone
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import presenter.ThemeMinePresenter as WiThemePresenter
import app.home.ViewUtils

@Route(path = "/widget/fragment/WiThemeMineFragment")
@AndroidEntryPoint
class WiThemeMineFragment :
    Hilt_WiThemeMineFragment<WiFragmentThemeMineBinding, WiThemeMineContract.WidgetCallback, WiThemePresenter, WiChildThemeInfo>(),
    WiThemeMineContract.WidgetCallback, View.OnClickListener {

    /**
     * True while the grid is in selection mode; it decides whether an item tap toggles selection
     * or opens the theme, and updateEditUi uses it to turn refresh and load-more on or off.
     */
    private var isEditMode = false
    /**
     * Mirrors the select-all checkbox; toggleSelectAllFlag flips it rather than setting it, so a
     * toggle call gives the intended value only when the flag currently holds the opposite.
     */
    private var allSelected = false
    /**
     * Kept so updateGridLayout can replace the span-size lookup after each load.
     */
    private var layoutManager: GridLayoutManager? = null
    lateinit var mAdapter: WiThemeListAdapter

    companion object {
        /**
         * Payload sent with item-change notifications when only the edit or selection state of
         * items changed.
         */
        const val UPDATE_EDIT_PAYLOAD = "UPDATE_EDIT"
        fun newInstance(bundle: Bundle?): WiThemeMineFragment = WiThemeMineFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Listeners are bound before the adapter is created; both read mBinding, so the binding must
     * already exist.
     */
    override fun initView() {
        bindClickListeners()
        setupRecyclerView()
    }

    private fun bindClickListeners() {
        val binding = mBinding

        binding.ivLeft.setOnClickListener(this)
        binding.tvRight.setOnClickListener(this)
        binding.llChecked.setOnClickListener(this)
        binding.llRemove.setOnClickListener(this)
    }

    /**
     * 设置主题列表
     */
    private fun setupRecyclerView() {
        mAdapter = WiThemeListAdapter()
        mAdapter.apply {
            setActivity(requireActivity())
            listener = mStartActivityLauncher
            fragmentManager = this@WiThemeMineFragment.activity?.supportFragmentManager
        }
        mBinding.recyclerView.apply {
            // Two columns; the manager is also stored in the field so its span lookup can be
            // swapped later.
            layoutManager = GridLayoutManager(requireContext(), 2).also {
                this@WiThemeMineFragment.layoutManager = it
            }
            addItemDecoration(
                GridSpaceItemDecoration(
                    requireContext(),
                    R.dimen.dp_16,
                    false
                )
            )
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val item = adapter1.getItem(i)
            if (item is WiChildThemeInfo) {
                // In edit mode a tap only flips the item's selection and refreshes that position
                // with the edit payload.
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    mAdapter.notifyItemChanged(i, UPDATE_EDIT_PAYLOAD)
                    val data = mAdapter.data
                    if (data.isNullOrEmpty()) return@setOnItemClickListener
                    val selectedList = data.filter { it.isSelected }
                    // If this tap leaves every item selected, the select-all flag is flipped;
                    // otherwise it is cleared. Example: with 3 items and 2 selected, selecting the
                    // third gives 3 == 3 and calls toggleSelectAllFlag.
                    if (selectedList.size == data.size) toggleSelectAllFlag(mBinding)
                    else clearSelectAll(mBinding)
                    updateSelectAllState()
                } else {
                    // Outside edit mode the tapped item's selection is reset before anything else
                    // happens.
                    item.isSelected = false
                    // Returns early when ViewUtils.isRapidClick(1000) reports a repeat tap, so
                    // quick repeated taps do not start several detail fetches.
                    if (ViewUtils.isRapidClick(1000)) return@setOnItemClickListener
                    val themeId = mAdapter.getItem(i).themeId
                    ThemeConverter
                        .fetchThemeDetail(
                            requireContext(),
                            this,
                            themeId,
                            object : ThemeConverter.Callback {
                                override fun onError(s: String?) {
                                    ToastUtils.showShort(s)
                                }

                                override fun onResult(
                                    result: Boolean,
                                    themeInfo: WiThemeConvertInfo,
                                    currentId: String?,
                                    info: WiThemeDetailInfo
                                ) {
                                    showThemeDetail(result, themeInfo, currentId, info)
                                }
                            })
                }
            }
        }
    }

    /**
     * 显示主题zip解压结果
     */
    private fun showThemeDetail(
        result: Boolean,
        themeInfo: WiThemeConvertInfo,
        currentId: String?,
        info: WiThemeDetailInfo
    ) {
        // On success the converted theme is serialized with Gson and passed, together with the
        // current id, icon and illustration, to the detail activity route.
        if (result) {
            val json = GsonUtils.toJson(themeInfo)
            RouterUtils.navigate(
                this,
                "/widget/activity/WiThemeDetailActivity", bundleOf(
                    "currentId" to currentId,
                    "themeIcon" to info.themeIcon,
                    "illustration" to info.illustration,
                    "themeJson" to json,
                ),
                false
            )
        } else {
            ToastUtils.showShort("数据zip解压失败")
        }
    }

    //退出编辑模式
    private fun resetEditState() {
        // Clears both flags and restores the normal toolbar, but does not touch each item's
        // isEdited or isSelected; onDeleteSuccess relies on isSelected surviving this call.
        isEditMode = false
        allSelected = false
        updateEditUi(mBinding)
    }

    /**
     * These three overrides give the base paging class the views and adapter it drives.
     */
    override val recyclerView: RecyclerView get() = mBinding.recyclerView

    override val refreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout

    override val adapter: BaseQuickAdapter<WiChildThemeInfo, *> get() = mAdapter

    override fun showThemes(it: BasePagingBean<WiChildThemeInfo>?) {
        onDataLoaded(it)
        updateGridLayout()
    }

    /**
     * 根据当前数据更新网格布局和编辑按钮
     */
    private fun updateGridLayout() {
        // Returns on an empty list, so the previous span lookup and edit button state stay as they
        // were.
        var list = mAdapter.data
        if (list.isNullOrEmpty()) return
        layoutManager?.spanSizeLookup = WiSpanThemeSizeLookup(list)
        val itemType = list[0].itemType
        // When the first item has type 3, gone(true) is called on the edit button; for any other
        // type of first item, gone(false) is called.
        if (3 == itemType)
            mBinding.tvRight.gone(true)
        else
            mBinding.tvRight.gone(false)
    }

    /**
     * Messages from the presenter are ignored here.
     */
    override fun onMessage(s: String?) {
    }

    override fun onDataEmpty() {
        // The no-more-data state is set only when nothing has been loaded at all.
        if (mAdapter.data.isNullOrEmpty())
            mBinding.refreshLayout.finishRefreshWithNoMoreData()
    }

    override fun getPageType(): Int {
        return 5
    }

    override fun loadData() {
        // A plain load always starts from page 1.
        loadData(1)
    }

    override fun loadData(page: Int) {
        // Pages are requested 10 items at a time.
        mPresenter.loadPage(page, 10)
    }

    private fun updateEditUi(binding: WiFragmentThemeMineBinding) {
        // Entering edit mode turns the right button into cancel, hides the back arrow and shows
        // the select-all and remove controls; leaving it does the reverse.
        if (isEditMode) {
            binding.tvRight.text =
                resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_cancel)
            binding.ivLeft.gone(true)
            binding.llChecked.gone(false)
            binding.llRemove.gone(false)
        } else {
            binding.tvRight.text =
                resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_theme_user_edit)
            binding.ivLeft.gone(false)
            binding.llChecked.gone(true)
            binding.llRemove.gone(true)
        }
        //不可刷新，不可加载更多
        binding.refreshLayout.setEnableRefresh(!isEditMode)
        binding.refreshLayout.setEnableLoadMore(!isEditMode)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val binding = mBinding
        when (v) {
            binding.ivLeft -> activity?.finish()
            binding.tvRight -> {
                isEditMode = !isEditMode//反转当前编辑模式
                updateEditUi(binding)
                // Runs on both entering and leaving edit mode: it writes the new mode into every
                // item's isEdited and clears all selections.
                exitEditMode()
                updateSelectAllState()
            }

            binding.llChecked -> {
                // Order matters: the flag flips first, selectAllItems copies it into every item,
                // and then the remove button state is recomputed.
                toggleSelectAllFlag(binding)
                selectAllItems()
                updateSelectAllState()
            }

            binding.llRemove -> {
                val list = mAdapter.data.filter { it.isSelected }
                // With nothing selected, no dialog is shown.
                if (list.isNullOrEmpty()) return@onClick
                ConfirmDialogFragment.newInstance().apply {
                    setMessage("确认删除所选主题吗？")
                    setPositiveButton("确定") {
                        val ids = list.map { it.id }
                        // When the select-all checkbox is checked, the presenter's deleteAll is
                        // used instead of deleting the selected ids.
                        if (binding.ivChecked.isSelected) {
                            mPresenter.deleteAll()
                        } else {
                            mPresenter.deleteByIds(ids)
                        }
                    }
                    setNegativeButton("取消") {}
                }.show(activity?.supportFragmentManager!!, "dialog")
            }
        }
    }

    /**
     * Sets rather than toggles, so it is safe to call whatever the current flag is.
     */
    private fun clearSelectAll(binding: WiFragmentThemeMineBinding) {
        allSelected = false
        binding.ivChecked.isSelected = false
    }

    /**
     * 改变全选标识
     */
    private fun toggleSelectAllFlag(binding: WiFragmentThemeMineBinding) {
        allSelected = !allSelected
        binding.ivChecked.isSelected = allSelected
    }

    /**
     * 同步编辑状态并清除选中
     */
    private fun exitEditMode() {
        clearSelectAll(mBinding)
        // With no data there is nothing to notify; the select-all flag is still cleared above.
        if (mAdapter.data.isNullOrEmpty()) return
        mAdapter.data.forEachIndexed { _, info ->
            info.isEdited = isEditMode
            info.isSelected = false
        }
        mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, UPDATE_EDIT_PAYLOAD)
    }

    /**
     * 设置全部选中状态
     */
    private fun selectAllItems() {
        if (mAdapter.data.isNullOrEmpty()) return
        // Copies the current select-all flag into every item, so the same call both selects and
        // unselects all.
        mAdapter.data.forEachIndexed { _, info ->
            info.isSelected = allSelected
        }
        mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, UPDATE_EDIT_PAYLOAD)
    }

    /**
     * 更新删除按钮状态
     */
    private fun updateSelectAllState() {
        val list = mAdapter.data
        if (list.isNullOrEmpty()) return
        val selected = list.filter { it.isSelected }
        // The remove button is marked selected whenever at least one item is selected.
        mBinding.llRemove.isSelected = selected.isNotEmpty()
    }

    /**
     * 删除数据成功
     */
    override fun onDeleteSuccess(
    ) {
        ToastUtils.showShort("删除成功")
        val list = mAdapter.data
        if (list.isNullOrEmpty()) return
        // Called before the loop, which still reads isSelected, because resetEditState leaves item
        // selection intact.
        resetEditState()
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            // nextIndex is read before next, so it is the item's position in the list as already
            // shrunk, matching the adapter position. Example: with A, B and C where A and B are
            // selected, A is removed at 0, B then sits at 0 and is removed at 0, and C is kept.
            val index = iterator.nextIndex()
            val item = iterator.next()
            if (item.isSelected) {
                iterator.remove()
                mAdapter.notifyItemRemoved(index)
            } else {
                item.isEdited = false
            }
        }
        // Full rebind after the per-item removals, so the remaining items pick up isEdited = false
        // set in the loop above.
        mAdapter.notifyDataSetChanged()
        // When every item is gone, the presenter's empty item is shown as the only entry and the
        // span lookup is rebuilt for it.
        if (mAdapter.data.size == 0) {
            val info = mPresenter.createEmptyItem()
            mAdapter.setNewInstance(mutableListOf(info))
            updateGridLayout()
        }
    }

    /**
     * 删除主题
     */
    override fun onItemDelete(itemId: Int) {
        // A single-item delete goes straight to the presenter's deleteTheme without a confirmation
        // dialog.
        deleteItem(itemId)
    }

    private fun deleteItem(itemId: Int) {
        mPresenter.deleteTheme(itemId)
    }

}
