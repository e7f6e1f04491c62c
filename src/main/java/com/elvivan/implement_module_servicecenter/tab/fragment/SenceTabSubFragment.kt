/*
 * Shows one scene page: a tab strip over a ViewPager2 with one list fragment per category, a
 * vertical auto-scrolling hot-search banner, and a horizontal row of collection items. Tab
 * categories come from the "tabList" route argument or, when that is empty, from the presenter for
 * mSenceID; the same presenter call with mCollectionSenceId fills the collection row, and
 * showCategories routes each result by the scene id it carries. A sticky event can set targetTabId
 * at any time, and each tab setup schedules a delayed scroll that selects that tab once the list
 * holds it.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.HotSearchBean
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.databinding.FragmentSenceTabSubBinding
import com.elvivan.implement_module_servicecenter.tab.adapter.HotSearchBannerAdapter
import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialAdapter
import com.elvivan.implement_module_servicecenter.widget.dialog.MoreTabSelectXPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.zhpan.bannerview.BannerViewPager
import aspect.SingleClick
import app.servicecenter.view.CategoryContract
import dagger.hilt.android.AndroidEntryPoint
import router.RouterUtils
import ext.getColorCompat
import ext.setVisible
import javax.inject.Inject
import lists.ListUtils
import presenter.CategoryPresenter
import toast.Toast2
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent
import me.charity.core.frame.decoration.SpacesItemDecoration

@AndroidEntryPoint
@Route(path = "/servicecenter/tab/SenceTabSubFragment")
class SenceTabSubFragment :
    Hilt_SenceTabSubFragment<FragmentSenceTabSubBinding, CategoryContract.CategoryView, CategoryPresenter>(),
    CategoryContract.CategoryView {

    @JvmField
    @Autowired(name = "tabList")
    var mReloadingTabList: ArrayList<SenceCategroyBean>? = null
    @JvmField
    @Autowired(name = "sence_id")
    var mSenceID: String? = null
    @JvmField
    @Autowired(name = "collectionSence_id")
    var mCollectionSenceId: String? = null
    /**
     * Id of a tab still waiting to be selected; 0 means nothing is pending, and it is reset to 0
     * only after the tab is found.
     */
    private var targetTabId = 0L

    private lateinit var mBannerViewPager: BannerViewPager<HotSearchBean>


    override fun isLazyLoadDisabled(): Boolean {
        // Returns the inverse of the base class's answer, so this fragment's lazy-load setting is
        // always the opposite of the default.
        return !super.isLazyLoadDisabled()
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun loadData() {
        // Tabs are requested only when none arrived through the route, so a preset "tabList" skips
        // this network call.
        if (!mSenceID.isNullOrEmpty() && (mReloadingTabList.isNullOrEmpty())) {
            getPresenter().requestSenceTabs(mSenceID)
        }
        // Checking the adapter instead of a flag means a reload is repeated only while the
        // collection row is still empty.
        if (!mCollectionSenceId.isNullOrEmpty() && mReloadingSpecialAdapter.data.isEmpty()) {
            getPresenter().requestSenceTabs(mCollectionSenceId)
        }

    }

    private var moreTabPopup: MoreTabSelectXPopup? = null

    private fun showMoreTabPopup() {
        // The popup is built once and cached in moreTabPopup, so setTabData and the selection
        // listener are set only at creation; later calls just refresh which tab is marked.
        val contentView = moreTabPopup ?: MoreTabSelectXPopup(requireActivity()).also {
            it.setTabData(mBinding.tabLayout.tabList)
            it.setOnTabSelectedChangedListener { index -> selectTab(index) }
            moreTabPopup = it
        }
        contentView.setSelectedTab(mBinding.tabLayout.currentTab)
        XPopup.Builder(requireActivity())
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .atView(mBinding.tabLayout)
            .asCustom(moreTabPopup)
            .show()
    }

    private fun selectTab(index: Int) {
        mBinding.tabLayout.setCurrentTab(index, false)
    }


    override fun showCategories(list: MutableList<SenceCategroyBean>, senceId: String?) {
        // Both requests share this callback, so the returned id decides the target: a match on
        // mSenceID rebuilds the tabs, a match on mCollectionSenceId fills the collection row, and
        // any other id is ignored.
        if (senceId == mSenceID) {
            // An empty result leaves the current tabs and pager untouched.
            if (!list.isEmpty()) {
                mReloadingTabList = ArrayList<SenceCategroyBean>(list)
                // For example, 3 categories make the more button visible, while 6 hide it.
                mBinding.tabMore.setVisible(mReloadingTabList.isNullOrEmpty() || mReloadingTabList!!.size <= 4)
                setupTabPager(mReloadingTabList!!)
                scheduleScrollToTab()
            }


            return
        }
        if (senceId == mCollectionSenceId) {
            mBinding.collectionLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            mReloadingSpecialAdapter.setList(list)
            return
        }


    }

    private fun scheduleScrollToTab() {
        // The scroll runs 200 ms later on the main thread, so it comes after the tab and pager
        // setup done in the same call.
        Handler(Looper.getMainLooper()).postDelayed({
            scrollToTargetTab()
        }, 200)
    }

    private fun scrollToTargetTab() {
        if (targetTabId == 0L || mReloadingTabList.isNullOrEmpty()) return
        // A target missing from this list yields -1 and stays pending, so a later tab load or
        // event can still select it.
        val targetIndex = mReloadingTabList!!.indexOfFirst { it.id == targetTabId }
        when (targetIndex) {
            -1 -> return
            else -> {
                mBinding.tabLayout.currentTab = targetIndex
                targetTabId = 0L
            }
        }
    }


    /**
     * Callers pass only non-empty lists, which keeps the offscreen limit set below at least 1, as
     * ViewPager2 requires.
     */
    private fun setupTabPager(categories: MutableList<SenceCategroyBean>) {
        // One list page per category tab
        val fragmentList = ArrayList<Fragment>()
        for (senceCategroyBean in categories) {
            // Each page gets its category id and the scene id, for example "tabId" to 12 and
            // "sence_id" to mSenceID.
            val infoListFragment =
                RouterUtils.build(this, "/servicecenter/tab/SenceListFragment",
                    bundleOf(
                        "tabId" to senceCategroyBean.id,
                        "sence_id" to mSenceID
                    ))

            fragmentList.add(infoListFragment)
        }

        val fragmentAdapter = InnerPagerState2Adapter(this)
        fragmentAdapter.setFragments(fragmentList)

        mBinding.viewPager2.adapter = fragmentAdapter

        // A limit equal to the page count keeps every category page alive once created, so
        // switching tabs does not recreate them.
        mBinding.viewPager2.offscreenPageLimit = fragmentAdapter.itemCount

        mBinding.tabLayout.setTabSelectColor(
            com.elvivan.module.skin.R.color.c_tab_select_text_start_color,
            com.elvivan.module.skin.R.color.c_tab_select_text_end_color
        )
        mBinding.tabLayout.setTextUnSelectColor(com.elvivan.module.skin.R.color.c_tab_unselect_text_color)
        // The tab titles come from converting the same category list, so tab index i always
        // matches pager page i.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager2, ListUtils.convert(categories))

    }

    @Inject
    lateinit var mReloadingSpecialAdapter: ReloadingSpecialAdapter

    override fun initView() {

        mBinding.searchIcon.imageTintList = ColorStateList.valueOf(
            getColorCompat(com.elvivan.module.skin.R.color.c_reloading_search_icon_color))

        addOnClickListener(
            mBinding.tabMore,
            mBinding.collectionMore,
            mBinding.searchView
        )

        // The banner is looked up from the root view, and the non-null assertion fails fast if the
        // layout lacks banner_view_pager.
        mBannerViewPager = mBinding.root.findViewById<BannerViewPager<HotSearchBean>>(R.id.banner_view_pager)!!
        // Scrolls vertically every 2000 ms with a 1000 ms animation and user swipes turned off;
        // the lifecycle registry ties autoplay to this fragment's lifecycle.
        mBannerViewPager.setAutoPlay(true)
            .setCanLoop(true)
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            .setUserInputEnabled(false)
            .setInterval(2000)
            .setScrollDuration(1000)
            .setIndicatorVisibility(View.GONE)
            .setPageMargin(0)
            .setRevealWidth(0)
            .setLifecycleRegistry(lifecycle)
            .setAdapter(HotSearchBannerAdapter())
            .create()



        mReloadingSpecialAdapter.setOnItemClickListener { _, _, position ->
            startSpecialDetailsActivity(mReloadingSpecialAdapter.getItem(position))
        }
        mBinding.specialRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.specialRecycler.adapter = mReloadingSpecialAdapter
        mBinding.specialRecycler.addItemDecoration(
            SpacesItemDecoration(requireContext(), RecyclerView.HORIZONTAL).apply {
                setSpace(
                    R.color.transparent,
                    me.charity.core.R.dimen.dp_12,
                    me.charity.core.R.dimen.dp_12,
                    me.charity.core.R.dimen.dp_12
                )
            }
        )


        // Runs the same setup as showCategories when the route already supplied the tabs.
        if (!mReloadingTabList.isNullOrEmpty()) {

            mBinding.tabMore.setVisible(mReloadingTabList.isNullOrEmpty() || mReloadingTabList!!.size <= 4)
            setupTabPager(mReloadingTabList!!)
            scheduleScrollToTab()
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_more -> showMoreTabPopup()
            R.id.collection_more -> {
                // Hands the whole current collection list to the list screen.
                RouterUtils.navigate(this, "/servicecenter/tab/ReloadingSpecialListActivity",
                    bundleOf("beanList" to mReloadingSpecialAdapter.data))
            }
            R.id.search_view -> {
                RouterUtils.navigate(this, "/changeFace/reloading/face/ReloadingSearchActivity")
            }
        }

    }

    @SingleClick
    private fun startSpecialDetailsActivity(reloadingSpecialBean: SenceCategroyBean?) {
        // A null item, such as a missing position from getItem, shows a toast and opens nothing.
        if ( reloadingSpecialBean == null ) {
            Toast2.show("数据异常，请稍后再试")
            return
        }
        RouterUtils.navigate(this, "/servicecenter/tab/ReloadingSpecialDetailsActivity",
            bundleOf("sp_data" to reloadingSpecialBean))
    }

    override fun stickyMessageEventBusMain(messageEvent: EventBusMessageEvent) {
        // Only "ChangeFace_1" events with a Long payload are used; the id is kept and a scroll is
        // scheduled, which does nothing until the tab list contains that id.
        if (messageEvent.eventCode == "ChangeFace_1" && messageEvent.data is Long) {
            targetTabId = messageEvent.data
            scheduleScrollToTab()
        }
    }

}
