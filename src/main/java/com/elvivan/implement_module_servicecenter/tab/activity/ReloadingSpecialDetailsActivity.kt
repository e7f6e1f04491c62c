/*
 * Shows one special collection as a two-column staggered list under a collapsing header with a
 * cover image, and opens an item's preview when it is tapped. The special's id, name and cover
 * come from either of two routed beans. Pages are requested through the presenter, and rows of
 * type -2 are filled with feed ads loaded one per row. Those ads are released when the activity is
 * destroyed. The list is first loaded in onResume, only while the adapter is empty.
 */
package com.elvivan.implement_module_servicecenter.tab.activity

import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.permission.aspect.Permissions as NeedPermission
import app.media.SwitchConfigManager
import app.servicecenter.view.PagingContract
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.databinding.ActivityReloadingSpecialDetailsBinding
import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingAdapter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import androidx.annotation.Keep
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider as AdConfig
import presenter.SpecialPagingPresenter as ListCallback
import feedad.FeedAdLoader
import toast.Toast2
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import image.ImageLoader
import ext.ResourceHelper

/**
 * The paging base reads recyclerView, refreshLayout and adapter from this class and calls loadData
 * with a page number.
 */
@AndroidEntryPoint
@Route(path = "/servicecenter/tab/ReloadingSpecialDetailsActivity")
class ReloadingSpecialDetailsActivity :
    Hilt_ReloadingSpecialDetailsActivity<ActivityReloadingSpecialDetailsBinding, PagingContract.PagingView, ListCallback, ReloadingMultitypeBean>(),
    PagingContract.PagingView {

    /**
     * Injected by Hilt, so it is only set once the base onCreate has run.
     */
    @Inject
    lateinit var mReloadingAdapter: ReloadingAdapter
    var specialName: String? = null
    var coverImage: String? = null
    var specialId: String? = null

    /**
     * Filled by the router from the "data" extra.
     */
    @JvmField
    @Autowired(name = "data")
    @Keep
    var mReloadingBean: ReloadingBean? = null

    /**
     * Filled from the "sp_data" extra. When both extras are present, this bean is applied second,
     * so its id, name and cover win.
     */
    @JvmField
    @Autowired(name = "sp_data")
    @Keep
    var mReloadingSpecialBean: SenceCategroyBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The secure flag is added only when both switches return false.
        if (!SwitchConfigManager.isScreenshotAllowed() && !SwitchConfigManager.isCaptureBlocked()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()

        mReloadingBean?.apply {
            // The explicit label is needed because ReloadingBean has its own specialId, which the
            // apply receiver would otherwise shadow.
            this@ReloadingSpecialDetailsActivity.specialId = routeParamId
            specialName = name
            coverImage = showImage
        }
        mReloadingSpecialBean?.apply {
            specialId = this.id.toString()
            specialName = this.name
            coverImage = thumbnail
        }

        // Without an id no page can be requested, so the screen closes before any views are wired.
        if (specialId.isNullOrEmpty()) {
            Toast2.show("数据异常，请稍后再试")
            finish()
            return
        }

        mBinding.titleBar.setOnTitleBarListener(this)
        initView()
    }

    override val recyclerView: RecyclerView get() {
        return mBinding.recyclerView
    }

    override val refreshLayout: SmartRefreshLayout get() {
        return mBinding.smartRefreshLayout
    }

    fun initView() {
        mBinding.titleBar.apply { title = specialName ?: "" }
        ImageLoader.load(mBinding.specialCover, coverImage)
        // The scrim callback fires as the header collapses or expands, and it switches the title
        // bar style.
        mBinding.collapsingLayout.setOnScrimsListener { _, shown ->
            applyTitleBarStyle(shown)
        }
        mBinding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mReloadingAdapter
            addItemDecoration(GridSpaceItemDecoration(this@ReloadingSpecialDetailsActivity, me.charity.core.R.dimen.dp_11))
        }
        mReloadingAdapter.setOnItemClickListener { _, _, position ->
            if (mReloadingAdapter.getItem(position).dataType == -2) {
                return@setOnItemClickListener
            }
            startFacePreviewActivity(mReloadingAdapter.getItem(position).reloadingBean)
        }
    }

    /**
     * Inverts the base default.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    override val adapter: BaseQuickAdapter<ReloadingMultitypeBean, *> get() {
        return mReloadingAdapter
    }

    override fun loadData(page: Int) {
        // An id is always set here, because onCreate finishes early when specialId is null or
        // empty.
        presenter.loadPage(specialId, page)
    }

    override fun showReloadingData(listBean: BasePagingBean<ReloadingMultitypeBean>?) {
        // The base class applies the page to the adapter and the refresh state.
        this.onPageLoaded(listBean)
        // Deferred to run after the new page is applied. It scans the whole list and requests an
        // ad only for -2 rows that hold none yet.
        mBinding.recyclerView.post {
            mReloadingAdapter.data.forEachIndexed { index, reloadingMultitypeBean ->
                if (reloadingMultitypeBean.dataType == -2 && reloadingMultitypeBean.gmNativeAd == null) {
                    loadFeedAd(index)
                }
            }
        }
    }

    fun loadFeedAd(position: Int) {
        // If no config is found, the fallback id is used as the ad space.
        val config = AdConfig.getConfig("gromoreVerFeed", "collectionList")
        val bean = mReloadingAdapter.getItem(position)
        val loader = FeedAdLoader()
        loader.setAdListener(object : FeedAdLoader.FeedAdListener {
            override fun onFeedAdLoaded(feedAD: TTFeedAd) {
                // The row is fixed when the request starts. Its current index is looked up when
                // the ad arrives.
                val index = mReloadingAdapter.data.indexOfFirst { it === bean }
                // If the row was removed, for example when a refresh replaced the data, index is
                // -1. The ad is then destroyed instead of being attached.
                if (isDestroyed || index < 0) {
                    feedAD.destroy()
                    return
                }
                bean.gmNativeAd = feedAD
                mReloadingAdapter.notifyItemChanged(index)
            }
        })
        loader.loadAd(
            this,
            adSpaceId = config?.spaceId ?: "YOUR_AD_SPACE_ID", // 广告位id
            adWidth = ResourceHelper.getDimenPx(this@ReloadingSpecialDetailsActivity, me.charity.core.R.dimen.dp_170),
            adHeight = ResourceHelper.getDimenPx(this@ReloadingSpecialDetailsActivity, me.charity.core.R.dimen.dp_302),
        )
    }


    override fun onDestroy() {
        // The adapter data is still readable after super, so each -2 row's ad can be reached.
        super.onDestroy()
        // Releases the feed ad held by each -2 row. Ads that arrive after this point are destroyed
        // in the load callback.
        destroyNativeAds()
    }

    fun destroyNativeAds() {
        mReloadingAdapter.data.forEach { bean ->
            if (bean.dataType == -2){
                bean.gmNativeAd?.destroy()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps a loading indicator from staying up while the screen is paused.
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // 首次进入
        if (mReloadingAdapter.data.isEmpty()) {
            pageNum = 1
            presenter.loadPage(specialId, 1)
        }
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    /**
     * active is true while the scrim is shown, meaning the header is collapsed. The bar is then
     * dark with a white title, and the toolbar gets the status bar inset. When the header is
     * expanded, the bar and its title are transparent and the inset moves to the title bar.
     */
    fun applyTitleBarStyle(active: Boolean) {
        if (active) {
            mBinding.titleBar.apply {
                setBackgroundColor(ResourceHelper.getColor(this, R.color.c_181818))
                setTitleColor(ResourceHelper.getColor(this, R.color.white))
            }
            ImmersionBar.with(this, false).also {
                it.titleBar(mBinding.toolbar)
                it.statusBarDarkFont(false)
                it.init()
            }
        } else {
            mBinding.titleBar.apply {
                setBackgroundColor(ResourceHelper.getColor(this, R.color.transparent))
                setTitleColor(ResourceHelper.getColor(this, R.color.transparent))
            }
            ImmersionBar.with(this, false).also {
                it.titleBar(mBinding.titleBar)
                it.statusBarDarkFont(false)
                it.init()
            }
        }
    }

    @NeedPermission
    private fun startFacePreviewActivity(reloadingBean: ReloadingBean?) {
        // 判断一下对象跳转
        if (reloadingBean == null) {
            Toast2.show("数据异常，请稍后再试")
            return
        }
        // These fields are set on the bean before it routes, so the target screen receives both
        // values.
        reloadingBean.pageFrom = 2
        reloadingBean.specialId = specialId
        reloadingBean.jumpToAnyWhereWithRoute(this)
    }
}
