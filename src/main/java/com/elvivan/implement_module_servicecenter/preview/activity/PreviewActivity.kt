/*
 * Shows a paged list of preview items in a ViewPager2, starting at the material passed in through
 * the routed "data" extra, and fetches more items from the presenter as the user nears either end.
 * initView reads that ReloadingBean, builds the pager and asks for the first batch. The presenter
 * answers through showPreviewList, which replaces, appends or prepends the data depending on
 * loadType. nextState and prevState act as a shared gate, so at most one forward or backward
 * paging request is pending at a time. Items with dataType -2 get a draw ad loaded into them after
 * each list change, and items whose ad fails are taken out of the pager.
 */
package com.elvivan.implement_module_servicecenter.preview.activity

import ad.DrawAdLoader
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityPreviewBinding
import com.elvivan.implement_module_servicecenter.widget.dialog.ChangeFaceCourseXPopup
import com.elvivan.implement_module_servicecenter.widget.dialog.ImmersivePreviewGuideXPopup
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider as AdSenceConfigManager
import app.core.AppSettings as ConfigManager
import contract.IContract
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import me.charity.core.adapter.InnerMultipleFragmentAdapterEx
import presenter.PreviewPresenter
import app.media.SwitchConfigManager
import toast.Toast2
import ext.ResourceHelper as ColorUtil

@Route(path = "/servicecenter/preview/PreviewActivity")
@dagger.hilt.android.AndroidEntryPoint
class PreviewActivity :
    Hilt_PreviewActivity<ActivityPreviewBinding, IContract.PreviewView, PreviewPresenter>(),
    IContract.PreviewView {

    /**
     * The generated injector assigns this from the "data" parcelable extra; initView finishes the
     * activity when it is still null.
     */
    @JvmField
    @Autowired(name = "data")
    var mData: ReloadingBean? = null

    /**
     * Created in initViewPager, so nothing may touch it before initView has run.
     */
    private lateinit var mReloadingPreviewAdapter: InnerMultipleFragmentAdapterEx<PreviewInfoBean>

    /**
     * Copied from mData in initView; it picks the presenter call and which id showPreviewList
     * copies onto each item.
     */
    private var pageFrom = 0

    private var loadType: Int = 1// 1.默认、2朝前加载、3朝后加载

    private var specialId: String? = null

    private var categoryId = 0L

    /**
     * 1 marks a forward request in flight, set by sendReportForNext until showPreviewList answers.
     */
    private var nextState: Int = 2 //2朝后加载还有更多 3:朝后加载没有更多

    /**
     * 1 likewise marks a backward request in flight, set by sendReportForPrev.
     */
    private var prevState: Int = 4 //4朝前加载还有更多 5:朝前加载没有更多

    /**
     * Taken from the presenter's canLoad flag; false turns prevState into 5, which stops backward
     * requests.
     */
    private var canLoadMore = false

    /**
     * Taken from canMore; false turns nextState into 3, which stops forward requests.
     */
    private var hasMore = false

    /**
     * Stays true until the first non-empty batch has replaced the adapter data.
     */
    private var isFirstLoad = true

    /**
     * Page index captured when a drag starts; it is compared with later positions to find the
     * direction and to ignore reselecting the same page.
     */
    private var currentPosition = 0

    /**
     * Called by the presenter with each batch. The first non-empty batch replaces the list, and
     * later batches are appended when loadType is 3 and prepended otherwise. A null batch closes
     * its direction. Each path that receives data resets its own state to 2/3 or 4/5, and that
     * releases the in-flight gate.
     */
    override fun showPreviewList(result: List<PreviewInfoBean>?, canLoad:Boolean,canMore:Boolean) {
        canLoadMore = canLoad
        hasMore = canMore
        if (!result.isNullOrEmpty()) {
            // Copies pageFrom onto each item's reloadingBean, plus specialId, storeType or
            // categoryId depending on it; pageFrom 5 copies nothing more.
            result.forEach {
                it.reloadingBean?.pageFrom = pageFrom
                when (pageFrom) {
                    2 -> it.reloadingBean?.specialId = specialId
                    3 -> it.reloadingBean?.materialType = mData!!.storeType
                    5 -> {

                    }
                    else -> it.reloadingBean?.categoryId = categoryId
                }
            }
            if (isFirstLoad) {
                isFirstLoad = false
                // Looks for the item that was opened; when none matches, indexOfFirst gives -1 and
                // the pager starts at 0.
                var startPosition = result.indexOfFirst { i: PreviewInfoBean ->
                    if (i.reloadingBean != null && i.reloadingBean!!.materialId == mData!!.materialId) {
                        return@indexOfFirst true

                    }
                    false

                }
                if (startPosition == -1) {
                    startPosition = 0
                }
                mReloadingPreviewAdapter.replaceData(result)
                val preview = this
                // Queued on the pager's message queue, so the jump and ad loading run after this
                // call returns instead of during the data swap.
                mBinding.viewPager.post { preview.scrollToStartPosition(startPosition) }
                nextState = if (!hasMore) 3 else 2
                prevState = if (!canLoadMore) 5 else 4
                return
            }
        }

        // With loadType 3 the batch belongs after the current data.
        if (loadType == 3) {
            if (result == null) {
                hasMore = false
                nextState = 3
                return
            }
            mReloadingPreviewAdapter.addData(result)
            nextState = if (!hasMore) 3 else 2
            val preview = this
            // Requests ads for any newly appended ad items.
            mBinding.viewPager.post { preview.loadPendingAdsLater() }
            return
        }
        // Any other loadType, such as 2, or 1 after an empty first batch, is handled as a backward
        // batch.
        if (result == null) {
            canLoadMore = false
            prevState = 5
            return
        }
        // Earlier items are inserted at index 0, ahead of everything already loaded.
        mReloadingPreviewAdapter.insertData(0, result)
        prevState = if (!canLoadMore) 5 else 4
        val preview = this
        mBinding.viewPager.post { preview.loadPendingAds() }
    }



    /**
     * Builds the adapter and a page callback that triggers paging near either end of the list.
     */
    private fun initViewPager() {
        mBinding.viewPager.apply {
            // ViewPager2 keeps three pages built on each side of the visible one.
            offscreenPageLimit = 3

            this@PreviewActivity.mReloadingPreviewAdapter = InnerMultipleFragmentAdapterEx<PreviewInfoBean>(this@PreviewActivity).apply {
                // These keys are negative; -2 is the same number the ad-loading loops test in
                // dataType.
                addFragmentRoute(-4, "/changeFace/preview/VideoPreviewFragment")
                addFragmentRoute(-5, "/changeFace/preview/PicPreviewFragment")
                addFragmentRoute(
                    -2,
                    "/servicecenter/preview/ADPreviewFragment"
                )
            }
            this.adapter = mReloadingPreviewAdapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var scrollingBackward = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Only updated when a drag begins, so programmatic jumps such as
                    // scrollToStartPosition leave it unchanged.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        currentPosition = mBinding.viewPager.currentItem
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (position == currentPosition) {
                        return
                    }
                    // For example, dragging back from page 12 reports position 11, and 11 < 12
                    // marks the scroll as backward.
                    scrollingBackward = position < currentPosition
                }

                override fun onPageSelected(position: Int) {
                    if (position == currentPosition) {
                        return
                    }
                    // An ad item flagged by onFailed while it was off screen is removed once the
                    // user lands on it.
                    if (mReloadingPreviewAdapter.getItem(position).isRemove) {
                        mReloadingPreviewAdapter.removeItem(position)

                        return
                    }
                    LogUtils.d("registerOnPageChangeCallback position:$position mCurrentPosition:$currentPosition")
                    // Within 10 pages of either end, request the neighbouring batch
                    when {
                        // With 30 items, landing on page 20 or later (30 - 10) asks for the next
                        // batch, and moving backward to page 10 or earlier asks for the previous
                        // one.
                        scrollingBackward && position <= 10 -> {
                            val bean =
                                mReloadingPreviewAdapter.data.firstOrNull() ?: return
                            if (bean.reloadingBean != null) {
                                // loadType is set before the request so that showPreviewList
                                // prepends; it stays set even when the gate drops the request.
                                loadType = 2
                                sendReportForPrev(bean.reloadingBean!!)
                            }
                        }
                        position >= mReloadingPreviewAdapter.data.size - 10 ->{
                            val bean = mReloadingPreviewAdapter.data.lastOrNull() ?: return
                            if (bean.reloadingBean != null) {
                                loadType = 3
                                sendReportForNext(bean.reloadingBean!!)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Requests one draw ad for an ad item, using the spaceId from the "gromoreDraw"/"previewList"
     * config or a fixed id when no config exists, and writes the result back into that item.
     */
    private fun loadDrawAd(adData: PreviewInfoBean) {
        val adSenseConfigBean: ADSenceConfigBean? =
            AdSenceConfigManager.getConfig("gromoreDraw", "previewList")
        val ADSenseId = adSenseConfigBean?.spaceId ?: "YOUR_DRAW_AD_SPACE_ID"
        val previewActivityDrawAdHandler = object : DrawAdLoader.DrawAdCallback {

            override fun onDrawAdLoaded(drawFeedAD: TTDrawFeedAd) {
                adData.gmDrawAd = drawFeedAD
                // Looks up the item's index at callback time, because prepends may have shifted
                // it, then asks the adapter to rebind that page.
                mReloadingPreviewAdapter.notifyItemChanged(mReloadingPreviewAdapter.data.indexOf(adData))
            }

            override fun onFailed() {
                adData.isRemove = true
                val id = adData.id
                // If the failed item is not on screen, only the isRemove flag is set, and
                // onPageSelected removes the item later.
                if (id != mReloadingPreviewAdapter.getItem(mBinding.viewPager.currentItem).id) {
                    return
                }
                mReloadingPreviewAdapter.removeItem(mBinding.viewPager.currentItem)
            }

        }
        val drawAdLoader = DrawAdLoader()
        drawAdLoader.setCallback(previewActivityDrawAdHandler)
        drawAdLoader.loadAd(this, ADSenseId)
    }

    /**
     * Goes ahead only when more forward data exists (2) and no backward request is pending;
     * nextState stays 1 until showPreviewList replies.
     */
    private fun sendReportForNext(bean: ReloadingBean) {
        if (nextState != 2 || prevState == 1) {
            return
        }

        nextState = 1
        when (pageFrom) {
            // pageFrom 3 pages by storeType; every other source pages by categoryId.
            3 ->presenter.loadStorePreviewList(bean.storeType, bean.materialId, loadType)



            else -> {
                presenter.loadCategoryPreviewList(
                    bean.categoryId,
                    loadType,
                    bean.materialId
                )
            }
        }

    }

    /**
     * Mirrors sendReportForNext for earlier items: it needs prevState 4 and no forward request
     * pending.
     */
    private fun sendReportForPrev(bean: ReloadingBean) {
        if (prevState != 4 || nextState == 1) {
            return
        }
        prevState = 1
        when (pageFrom) {
            3 -> {
                presenter.loadStorePreviewList(
                    bean.storeType,
                    bean.materialId,
                    loadType
                )
            }
            else -> {
                presenter.loadCategoryPreviewList(
                    bean.categoryId,
                    loadType,
                    bean.materialId
                )
            }
        }

    }

    /**
     * Jumps without animation, then requests ads for every ad item that has none yet.
     */
    private fun scrollToStartPosition(startPosition: Int) {
        mBinding.viewPager.setCurrentItem(startPosition, false)

        for (data in mReloadingPreviewAdapter.data) {
            if (data.dataType == -2 && data.gmDrawAd == null) {

                loadDrawAd(data)
            }
        }
    }

    /**
     * Runs after a prepend and scans the whole list, not only the inserted items.
     */
    private fun loadPendingAds() {
        for (data in mReloadingPreviewAdapter.data) {
            if (data.dataType == -2 && data.gmDrawAd == null) {

                loadDrawAd(data)
            }
        }
    }

    /**
     * Runs after an append, with the same whole-list scan.
     */
    private fun loadPendingAdsLater() {
        for (data in mReloadingPreviewAdapter.data) {
            if (data.dataType == -2 && data.gmDrawAd == null) {

                loadDrawAd(data)
            }
        }
    }

    private fun showImmersiveGuide() {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .navigationBarColor(ColorUtil.getColor(this, R.color.black_50))
            .dismissOnTouchOutside(true)
            .hasStatusBar(false)
            .hasShadowBg(false)
            .asCustom(
                ImmersivePreviewGuideXPopup(this@PreviewActivity)
            ).show()
    }

    /**
     * Initial request with loadType 1; it leaves nextState and prevState alone, so it does not
     * block the first paging request.
     */
    private fun reportMaterial(bean: ReloadingBean) {
        if (pageFrom == 3) {
            presenter.loadStorePreviewList(bean.storeType, bean.materialId, loadType)
        } else {
            presenter.loadCategoryPreviewList(bean.categoryId, loadType, bean.materialId)
        }
    }

    private fun showChangeFaceCoursePopup() {
        // Shown each time the activity opens while this returns true, because nothing here clears
        // the setting.
        if (ConfigManager.isShowChangeFaceCourse()) {
            XPopup.Builder(this@PreviewActivity)
                .dismissOnTouchOutside(true)
                .hasStatusBar(false)
                .hasShadowBg(false)
                .asCustom(
                    ChangeFaceCourseXPopup(this@PreviewActivity)
                ).show()
        }
    }

    /**
     * mData is required; its routing fields are copied before initViewPager, and the pager is
     * built before the first request because showPreviewList writes to the adapter.
     */
    private fun initView() {
        if (mData == null) {
            Toast2.show("数据异常，请稍后再试")
            finish()
            return
        }
        mData!!.let { it ->
            pageFrom = it.pageFrom
            categoryId = it.categoryId
            specialId = it.specialId
            initViewPager()
            if (ConfigManager.isShowImmersiveGuide()) {
                // The flag is cleared before the guide is shown, so later openings skip the guide
                // as long as the setting is kept.
                ConfigManager.setShowImmersiveGuide(false)
                showImmersiveGuide()
            }
            showChangeFaceCoursePopup()
            loadType = 1
            reportMaterial(mData!!)
        }
    }

    override fun isCreateBaseTitleBar(): Boolean {
        // Returns the opposite of the base class's answer.
        return super.isCreateBaseTitleBar().not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots and screen recording of this window unless one of the two
        // switches allows capture.
        if (!SwitchConfigManager.isScreenCaptureEnabled() && !SwitchConfigManager.isScreenCaptureWhitelisted()) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initView()
    }
}
