/*
 * A single-page variant of the scene tab screen that asks SenceTabPresenter for the categories of
 * mSenceId. Once a non-empty list arrives, it places one SenceTabSubFragment holding the whole
 * list in a ViewPager2. Unlike the two-tab version it has no tab buttons, no collection id and no
 * event handling. initView only sets the title bar and background colour.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.databinding.FragmentSenceTab2Binding
import com.elvivan.implement_module_servicecenter.widget.dialog.ChangeFaceScrollGuideXPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import app.servicecenter.view.TemplateContract
import dagger.hilt.android.AndroidEntryPoint
import ext.color
import router.createFragment as navigate
import me.charity.core.adapter.InnerPagerState2Adapter
import presenter.SenceTabPresenter

@AndroidEntryPoint
@Route(path = "/servicecenter/tab/SenceTabFragment2")
class SenceTabFragment2 : Hilt_SenceTabFragment2<FragmentSenceTab2Binding, TemplateContract.TemplateView, SenceTabPresenter>(),
    TemplateContract.TemplateView {

    private var selectedTab: Int = 0

    @Autowired(name = "sence_id")
    @JvmField
    var mSenceId:String?=null

    /**
     * Filled only by showTemplates with a non-empty list; from then on loadData skips the request,
     * while an empty reply leaves it to ask again.
     */
    private var categories: List<SenceCategroyBean> = mutableListOf()

    override fun isLazyLoadDisabled(): Boolean {
        return !super.isLazyLoadDisabled()
    }

    override fun loadData() {
        if (categories.isEmpty()) {
            presenter.loadCategories(mSenceId)
        }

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

    override fun initView() {

        ImmersionBar.setTitleBar(this, binding.immersionTarget)

        binding.root.setBackgroundColor(color(com.elvivan.module.skin.R.color.c_reloading_fragment_bg))
    }

    override fun showTemplates(data:List<SenceCategroyBean>) {
        if (data.isNotEmpty()) {
            categories = data
            binding.apply {

                val fragments = mutableListOf<Fragment>()
                // The whole category list goes to the sub page as "tabList", not the children of
                // one entry, and no "collectionSence_id" is passed.
                fragments.add(
                    this@SenceTabFragment2.navigate(
                        "/servicecenter/tab/SenceTabSubFragment",
                        bundleOf("tabList" to data, "sence_id" to mSenceId)
                    ))

                // With one page and swiping disabled the pager never changes page;
                // offscreenPageLimit becomes 1.
                pager.isUserInputEnabled = false
                val adapter = InnerPagerState2Adapter(this@SenceTabFragment2)
                adapter.setFragments(fragments)
                pager.adapter = adapter
                pager.offscreenPageLimit = fragments.size
            }
        }
    }

}
