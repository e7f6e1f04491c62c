/*
 * Fetches scene categories through SenceTabPresenter for mSenceId and shows the first two as a
 * pair of text tabs over a ViewPager2, with one sub page per tab. Tab state lives in selectedTab:
 * clicks and selectTab change it, then updatePagerPosition restyles both tabs and jumps the pager
 * only when its page differs. The pager is filled once showTemplates receives at least two
 * categories, which also runs the one-time scroll guide check. The blurred, rounded tab bar is
 * switched off when pages are built and later toggled by "ChangeFace_7" EventBus messages carrying
 * a Boolean.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import aspect.SingleClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.databinding.FragmentSenceTab1Binding
import com.elvivan.implement_module_servicecenter.widget.dialog.ChangeFaceScrollGuideXPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import app.servicecenter.view.TemplateContract
import dagger.hilt.android.AndroidEntryPoint
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import ext.color
import ext.dimen
import router.createFragment as navigate
import ext.viewColor
import ext.visible
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent
import presenter.SenceTabPresenter
import app.core.AppSettings

@AndroidEntryPoint
@Route(path = "/servicecenter/tab/SenceTabFragment1")
class SenceTabFragment1 : Hilt_SenceTabFragment1<FragmentSenceTab1Binding, TemplateContract.TemplateView, SenceTabPresenter>(),
    TemplateContract.TemplateView {

    // 0: first tab, 1: second tab
    private var selectedTab: Int = 0

    /**
     * Set from the "sence_id" argument by the ARouter injector class below, then passed to the
     * presenter and to each sub page; stays null when the argument is absent.
     */
    @Autowired(name = "sence_id")
    @JvmField
    var mSenceId:String?=null

    /**
     * Holds the categories once at least two arrive; while it is empty, loadData keeps requesting
     * them.
     */
    private var categories: List<SenceCategroyBean> = mutableListOf()
    /**
     * Returns the opposite of whatever the base class reports.
     */
    override fun isLazyLoadDisabled(): Boolean {
        return !super.isLazyLoadDisabled()
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Skips the request once categories are stored, so repeat calls after a successful load do
     * nothing; a reply with fewer than two items stores nothing, so the next call asks again.
     */
    override fun loadData() {
        if (categories.isEmpty()) {
            presenter.loadCategories(mSenceId)
        }
    }

    /**
     * Only stores the index; pager and tab styles stay unchanged until updatePagerPosition runs,
     * for example from showGuideIfNeeded after the pages are built.
     */
    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    fun selectTab(tab: Int) {
        selectedTab = tab
        updatePagerPosition()
    }

    /**
     * Does nothing when the pager already shows selectedTab, so clicking the current tab neither
     * restyles nor moves; setCurrentItem with false jumps without a scroll animation.
     */
    fun updatePagerPosition() {
        if (binding.viewPager.currentItem != selectedTab) {
            updateTabStyles()
            binding.viewPager.setCurrentItem(selectedTab, false)
        }
    }

    // Collection scene ids handed to the two sub pages, by tab index
    val collectionIds:List<String> = listOf("1019","1020")
    /**
     * Marks exactly one of the two tabs selected and bold from selectedTab; any value other than 0
     * or 1 leaves both unselected.
     */
    fun updateTabStyles() {
        binding.tab1.apply {
            isSelected = (selectedTab == 0)
            paint.isFakeBoldText = isSelected
        }
        binding.tab2.apply {
            isSelected = (selectedTab == 1)
            paint.isFakeBoldText = isSelected

        }
    }

    override fun initListeners() {
        addOnClickListener(
            binding.tab1,
            binding.tab2,
        )
        // Applies the styles for the current selectedTab (0 unless set earlier) so a tab looks
        // selected before any click.
        updateTabStyles()

    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_1 -> selectedTab = 0
            R.id.tab_2 -> selectedTab = 1
        }
        // Runs after the index change so the pager follows the clicked tab, which is the only way
        // pages change because swiping is disabled.
        updatePagerPosition()
    }
    fun showGuidePopup() {
        XPopup.Builder(requireActivity())
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .navigationBarColor(color(R.color.black_50))
            .dismissOnTouchOutside(true)
            .hasStatusBar(false)
            .hasShadowBg(false)
            .asCustom(ChangeFaceScrollGuideXPopup(requireActivity()))
            .show()

    }
    /**
     * Clips the view to a rectangle of its full size with corners of the dp_19 dimension, read
     * through the blur view; nothing is set when the view or the outline is null.
     */
    class RoundOutlineProvider(private val blurView: BlurView) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view != null && outline != null) {
                val cornerRadius = blurView.dimen(me.charity.core.R.dimen.dp_19)
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    override fun initView() {

        ImmersionBar.setTitleBar(this, binding.immersionTarget)

        binding.root.setBackgroundColor(color(com.elvivan.module.skin.R.color.c_reloading_fragment_bg))

        // Blurred tab bar with rounded corners over the blur target
        binding.tabLayout.apply {
            // RenderEffectBlur is used on API 31 and above, RenderScriptBlur below; the window
            // background clears each frame before blurring and the skin overlay colour tints the
            // result.
            setupWith(binding.blurTarget, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                RenderScriptBlur(requireContext())
            }).setFrameClearDrawable(requireActivity().window.decorView.background)
                .setOverlayColor(viewColor(com.elvivan.module.skin.R.color.c_switch_fragment_tab_bg))
                .setBlurRadius(16f)

            // Without clipToOutline the outline would only shape shadows, not the drawn blur
            // content.
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(this)
        }
    }

    // Shows the scroll guide once, then syncs the pager with the selected tab
    fun showGuideIfNeeded() {
        // The popup appears only when AppSettings reports true; the flag is then set to false, so
        // later calls skip it and just sync the pager.
        if(AppSettings.isGuideShown()){
            AppSettings.setGuideShown(false)
            showGuidePopup()
        }
        updatePagerPosition()
    }

    override fun showTemplates(items:List<SenceCategroyBean>) {
        // Lists with fewer than two items are ignored, and items past the second are never shown.
        if (items.size >= 2) {
            categories = items
            binding.apply {
                // Visibility is switched off here and comes back only through a "ChangeFace_7"
                // event with true.
                tabLayout.visible(false)
                tab1.text = items[0].name
                tab2.text = items[1].name

                // Builds one sub page per tab; for example index 1 gets items[1].children as
                // "tabList", mSenceId as "sence_id" and collectionIds[1], "1020", as
                // "collectionSence_id".
                val fragments = mutableListOf<Fragment>()
                (0 until 2).forEach { index ->
                    fragments.add(
                        this@SenceTabFragment1.navigate(
                            "/servicecenter/tab/SenceTabSubFragment",
                            bundleOf(
                                "tabList" to items[index].children,
                                "sence_id" to mSenceId,
                                "collectionSence_id" to collectionIds[index]
                            )
                        ))
                }
                // Swiping is disabled so pages change only via tab clicks or selectTab.
                viewPager.isUserInputEnabled = false
                val adapter = InnerPagerState2Adapter(this@SenceTabFragment1)
                adapter.setFragments(fragments)
                viewPager.adapter = adapter
                // A limit of 2 keeps both sub pages alive instead of recreating them on each
                // switch.
                viewPager.offscreenPageLimit = fragments.size
                showGuideIfNeeded()
            }
        }
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        when (messageEvent.eventCode) {
            "ChangeFace_7" -> {
                // Data that is not a Boolean is ignored, leaving the tab bar as it was.
                when (val value = messageEvent.data) {
                    is Boolean -> binding.tabLayout.visible(value)
                    else -> {
                    }
                }

            }
        }

    }

}
