/*
 * Shows an author's themes in a two-column grid, with a header item at position 0. initView wires
 * the scroll fade and the adapter. setupAdapter parses userInfoJson into the author and category
 * ids and seeds childThemes with the header. loadData asks the presenter for that author's themes,
 * and onThemesLoaded appends each result page. Tapping a theme fetches its detail through
 * ThemeConverter and then routes to the detail activity with the results in a bundle.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeBloggerBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemUserInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeDetailInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiSpanThemeSizeLookup
import contract.blogger.WidgetCallback
import converter.ThemeConverter
import javax.inject.Inject
import java.util.ArrayList
import router.RouterUtils
import me.charity.core.R
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import presenter.ThemeBloggerPresenter as ListCallback

/**
 * 作者的主页
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeBloggerFragment")
class WiThemeBloggerFragment :
    Hilt_WiThemeBloggerFragment<WiFragmentThemeBloggerBinding, WidgetCallback, ListCallback>(),
    WidgetCallback, View.OnClickListener {

    /**
     * The alpha is the scroll offset divided by 136dp in pixels, capped at 1. For example, an
     * offset of 68dp gives 0.5, and an offset of 200dp is clamped to 1.
     */
    private fun updateTitleAlpha(distance: Int) {
        val alpha = distance.toFloat() / SizeUtils.dp2px(136f)

        if (alpha > 1f) {
            setViewAlpha(getBinding().titleBar, 1f)
        } else {
            setViewAlpha(getBinding().titleBar, alpha)
        }
    }

    /**
     * Stored in setupAdapter so that onThemesLoaded can swap in a new span lookup.
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * Reassigned in setupAdapter, and that new instance is the one attached to the RecyclerView.
     */
    @Inject
    lateinit var mAdapter: WiThemeListAdapter

    // 用户资料
    @JvmField
    @Autowired(name = "userInfo")
    var userInfoJson: String? = ""

    /**
     * Index 0 is the header entry and themes follow. The span lookup and the range passed to
     * notifyItemRangeChanged are both computed from this list.
     */
    var childThemes: MutableList<WiChildThemeInfo> = ArrayList()

    private var authorId: String? = ""

    private var categoryId: String? = ""

    /**
     * The range starts after the items already present. If the list held the header plus 10 themes
     * and 6 more arrive, the size becomes 17 and the range starts at 11 with a count of 6.
     */
    override fun onThemesLoaded(themeInfo: List<WiChildThemeInfo>) {
        mAdapter.addData(themeInfo)

        childThemes.addAll(childThemes.size, themeInfo)

        layoutManager?.spanSizeLookup = WiSpanThemeSizeLookup(childThemes)

        mAdapter.notifyItemRangeChanged(childThemes.size - themeInfo.size, themeInfo.size)
    }

    override fun onLoadError(msg: String?) {
    }

    /**
     * 设置竖向滚动监听
     */
    private fun setupListeners() {
        // Starts the bar fully transparent at the top. mutate keeps the alpha change from reaching
        // other users of the same drawable.
        getBinding().titleBar.background.mutate().alpha = 0

        getBinding().backButton.setOnClickListener(this)

        // 滚动监听
        getBinding().recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //recyclerView滑动的距离
                val slideDistance = recyclerView.computeVerticalScrollOffset()
                // The total offset is used rather than dy, so the alpha depends on the absolute
                // position and not on the scroll speed.
                updateTitleAlpha(slideDistance)
            }
        })
    }


    /**
     * Does nothing for a null view or a view without a background. It maps 0 to 1 onto 0 to 255;
     * for example, 0.5 becomes 127.
     */
    private fun setViewAlpha(v: View?, @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        if (v == null) {
            return
        }
        if (v.background != null) {
            v.background.mutate().alpha = (alpha * 255).toInt()
        }
    }

    /**
     * item 点击
     */
    private fun setupAdapter() {

        // 获取用户信息
        val userInfo = GsonUtils.fromJson(userInfoJson, WiItemUserInfo::class.java)
        // loadThemes passes these two ids to the presenter.
        authorId = userInfo.authorId
        categoryId = userInfo.categoryId

        childThemes.clear()

        // The header of type 1 carries the user info. The click handler skips position 0, and the
        // spacing starts at 1 to match it.
        val themeInfo = WiChildThemeInfo()
        themeInfo.type = 1
        themeInfo.userInfo = userInfo

        childThemes.add(themeInfo)


        mAdapter = WiThemeListAdapter().apply {
            setActivity(requireActivity())
            listener = mStartActivityLauncher
            fragmentManager = this@WiThemeBloggerFragment.activity?.supportFragmentManager
        }

        val gridspaceItemDecoration =
            GridSpaceItemDecoration(requireContext(), R.dimen.dp_16, true).apply {
                // Spacing starts after the header, so the header is not spaced as a grid cell.
                setStartPosition(1)
            }


        getBinding().recyclerView.apply {
            // Two columns. The manager is also saved to the field for later span changes.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                this@WiThemeBloggerFragment.layoutManager = this
            }

            addItemDecoration(gridspaceItemDecoration)

            adapter = this@WiThemeBloggerFragment.mAdapter
        }

        mAdapter.setList(childThemes)

        // The lookup is built over childThemes, so it is rebuilt here and again in onThemesLoaded
        // whenever the list grows.
        layoutManager?.spanSizeLookup = WiSpanThemeSizeLookup(childThemes)

        mAdapter.setOnItemClickListener { adapter1, view, position ->
            if (position == 0) {
                return@setOnItemClickListener
            }

            if (adapter1.getItem(position) is WiChildThemeInfo) {

                // Ignores taps within 1000 ms of the previous one, so repeated taps do not start
                // several detail fetches.
                if (ViewUtils.isRapidClick(1000)) {
                    return@setOnItemClickListener
                }

                // The type check above uses adapter1, but the id is read through mAdapter.
                val id = mAdapter.getItem(position).id

                // 获取主题详情，跳转详情
                ThemeConverter.fetchThemeDetail(requireContext(),
                    this,
                    id,
                    object : ThemeConverter.Callback {
                        override fun onError(msg: String?) {
                            ToastUtils.showShort(msg)
                        }

                        override fun onResult(
                            success: Boolean,
                            info: WiThemeConvertInfo,
                            currentId: String?,
                            themeInfo: WiThemeDetailInfo,
                        ) {

                            // Only a result reaches navigation. Fetch errors go to onError as a
                            // toast.
                            openThemeDetail(success, info, currentId, themeInfo)
                        }
                    })

            }
        }
    }

    /**
     * 打开主题详情
     */
    private fun openThemeDetail(
        success: Boolean,
        info: WiThemeConvertInfo,
        currentId: String?,
        themeInfo: WiThemeDetailInfo,
    ) {
        // On success, info is serialized to JSON and sent with currentId, the icon and the
        // illustration. On failure, only a toast is shown.
        if (success) {
            val themeJson = GsonUtils.toJson(info)

            val bundle = bundleOf(
                "currentId" to currentId,
                "themeIcon" to themeInfo.themeIcon,
                "illustration" to themeInfo.illustration,
                "themeJson" to themeJson,
            )

            RouterUtils.navigate(this, "/widget/activity/WiThemeDetailActivity", bundle, false)
        } else {
            ToastUtils.showShort("数据zip解压失败")
        }
    }

    override fun loadData() {
        super.loadData()

        loadThemes()
    }

    /**
     * 加载数据
     */
    private fun loadThemes() {
        // Uses the ids set in setupAdapter. Results arrive through onThemesLoaded or onLoadError.
        getPresenter().loadBloggerThemes(authorId, categoryId)
    }

    override fun initView() {
        setupListeners()

        setupAdapter()
    }

    override fun onClick(v: View) {
        super.onClick(v)

        // Only the back button closes the host activity.
        if (v == getBinding().backButton) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Pass a "userInfo" JSON string in args. The injector requires non-null arguments, and
         * setupAdapter parses that value.
         */
        fun newInstance(args: Bundle?): WiThemeBloggerFragment {
            return WiThemeBloggerFragment().apply {
                arguments = args
            }
        }
    }
}
