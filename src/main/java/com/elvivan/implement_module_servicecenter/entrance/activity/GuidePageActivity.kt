/*
 * Shows a swipeable guide built from a ReloadingBean list passed in the intent, with one routed
 * fragment per bean, a horizontal indicator list and a cover image kept in step with the selected
 * page. onCreate either redirects to the main route when that list is missing or empty, or calls
 * initView, which wires up the pager. The pager's page callback drives showPage and restarts an
 * optional countdown that advances pages through goToNextPage. The exits (a drag past the last
 * page, the skip or start buttons, back, or the countdown finishing on the last page) go through
 * startNextActivity, which stores a bean and then calls requestReloadingBeans to choose the
 * destination from login state and a material-list request. fragments and reloadingBeans are
 * shared by the pager, the callbacks and click handling, so initView must fill them before any of
 * those run.
 */
package com.elvivan.implement_module_servicecenter.entrance.activity

import app.login.cache.UserInfoManager
import registry.mobileAgent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.permission.aspect.Permissions as Permission
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityGuidePageBinding
import com.elvivan.implement_module_servicecenter.entrance.adapter.GuideIndicatorAdapter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.rxjava.rxlife.life
import app.config3.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import login.startLogin
import app.media.SwitchConfigManager
import app.request.RequestBuilder
import javax.inject.Inject
import router.getFragment
import image.load
import ext.setVisible
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.frame.decoration.SpacesItemDecoration
import router.RouterUtils
import store.ReloadingBeanStore
import animation.startAnimatorSet
import router.navigate

@AndroidEntryPoint
@Route(path = "/servicecenter/entrance/GuidePageActivity")
class GuidePageActivity : Hilt_GuidePageActivity<ActivityGuidePageBinding>(){

    @JvmField
    var reloadingBeans : List<ReloadingBean>? = null

    /**
     * Built lazily on first use and bound to the activity lifecycle. The duration is the
     * configured seconds times 1000 with one-second ticks, so 5 seconds gives 5000 ms. When it
     * finishes it calls goToNextPage.
     */
    private val countDownTimer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, SwitchConfigManager.getGuideCountDownSeconds() * 1000L,1000L).apply {
            listener = object : CountDownTimer.TimerListener{
                override fun onFinish() {
                    goToNextPage()
                }
            }
        }
    }

    /**
     * 前往下一页
     */
    fun goToNextPage() {
        // On the last page it leaves only when isGuideCompleted is true and otherwise stays put.
        // On any other page it advances by one, which fires onPageSelected and restarts the
        // countdown.
        if(mBinding.viewPager.currentItem == fragments.size - 1){
            if (SwitchConfigManager.isGuideCompleted()) {
                startNextActivity()
            }
        }else{
            mBinding.viewPager.currentItem += 1
        }
    }


    @Inject
    lateinit var mGuideIndicatorAdapter: GuideIndicatorAdapter

    private val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is marked secure only when both capture and recording are disallowed.
        if (!SwitchConfigManager.isCaptureAllowed() && !SwitchConfigManager.isRecordAllowed()) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }

        // This is null when the extra is absent, and in that case the empty check below redirects.
        reloadingBeans = intent.getSerializableExtra("guidePageList") as List<ReloadingBean>?
        if(reloadingBeans.isNullOrEmpty()){
            navigate(
                AppConfig.sharedInstance.mainActivityRoute,
                finishCurrent = true
            )
            // Returning here keeps initView from running, because it dereferences reloadingBeans
            // with !! and indexes element 0.
            return
        }
        initView()
    }

    fun initView() {
        reloadingBeans!!.let { beans ->
            // 初始化状态（沿用第一页样式）
            beans[0].checked = true
            with(mBinding){
                // 注册按钮点击事件
                addOnClickListener(nextStep, startLearn,startUse, skipGuidePage)

                // 初始化轮播
                indicatorRecycler.adapter = mGuideIndicatorAdapter
                indicatorRecycler.layoutManager = LinearLayoutManager(
                    this@GuidePageActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                indicatorRecycler.addItemDecoration(
                    SpacesItemDecoration(
                        this@GuidePageActivity,
                        0
                    ).apply {
                        setColorAndDimen(
                            me.charity.core.R.color.transparent,
                            me.charity.core.R.dimen.dp_6
                        )
                    }
                )
                // The first bean was marked checked above, so the indicator starts with its first
                // item highlighted.
                mGuideIndicatorAdapter.setData(reloadingBeans)

                // 添加引导页fragment
                reloadingBeans!!.forEach { guidePageBean ->
                    fragments.add(getFragment(this@GuidePageActivity,
                        "/servicecenter/entrance/GuidePageFragment",
                        bundleOf(
                            "guidePageBean" to guidePageBean
                        ))!!)
                }
                viewPager.isUserInputEnabled = true
                viewPager.adapter = InnerPagerState2Adapter(this@GuidePageActivity).apply {
                    this.setFragments(fragments)
                }
                // The limit equals the page count, so every guide fragment stays created; with 3
                // beans the limit is 3.
                viewPager.offscreenPageLimit = fragments.size

                // 监听页面变化
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Set only by a drag that begins while the last page is current and cleared by
                    // settling, so a drag on the last page that returns to idle without settling
                    // leaves the guide.
                    var shouldGoNext = false
                    override fun onPageScrollStateChanged(state: Int) {
                        if(viewPager.currentItem == fragments.size - 1){
                            when(state){
                                ViewPager2.SCROLL_STATE_DRAGGING -> shouldGoNext = true // 手指按住拖动
                                ViewPager2.SCROLL_STATE_SETTLING -> shouldGoNext = false  // 松手后自动滚动进来
                                ViewPager2.SCROLL_STATE_IDLE ->{
                                    if(shouldGoNext){
                                        startNextActivity()
                                    }
                                } // 静止
                            }
                        }
                    }

                    // Each selection refreshes the title image, indicator and buttons. When a
                    // countdown is configured, cancel followed by start restarts the full duration
                    // for the new page.
                    override fun onPageSelected(position: Int) {
                        showPage(position)
                        if(SwitchConfigManager.getGuideCountDownSeconds() > 0){
                            countDownTimer.cancel()
                            countDownTimer.start()
                        }
                    }
                })
                // This explicit call draws page 0's image, indicator state and button visibility
                // right after setup.
                showPage(0)
            }
        }
    }

    fun requestReloadingBeans() {
        // A logged-out user, as reported by SwitchConfigManager, is sent to login and the guide
        // closes without a request.
        if(!SwitchConfigManager.isLoggedIn()) {
            startLogin(this)
            finish()
        }else{
            RequestBuilder.get("/open/common/scene/material/list")
                .addParam("sceneId", "1028")
                .asObservable(ReloadingBean::class.java)
                .life(this)
                .subscribe(
                    {
                        // An empty or null result closes the guide. Otherwise only the first
                        // item's realRoutePath decides the destination.
                        if(it.isNullOrEmpty()){
                            finish()
                        }else if(it[0].realRoutePath.isNullOrEmpty()){
                            // The first item has no route, so the general router is used with the
                            // guide extras and the current activity is finished.
                            RouterUtils.navigate(this,bundleOf(
                                "orderFrom" to "guide_page",
                                "isStartFromGuide" to true
                            ), finishCurrent = true)
                        }else{
                            // Only when UserInfoManager reports logged-out does the bean's own
                            // route get followed; a logged-in user just finishes.
                            if(!UserInfoManager.isLogin()){
                                it[0].jumpToAnyWhereWithRoute(
                                    this,
                                    bundleOf(
                                        "orderFrom" to "guide_page",
                                        "isStartFromGuide" to true
                                    ),
                                    true
                                )
                            }else{
                                finish()
                            }
                        }
                    },
                    {
                        // Any request error closes the guide.
                        finish()
                    }
                )
        }
    }

    override fun isCreateBaseTitleBar(): Boolean {
        // Inverts the base class's default for the title bar.
        return super.isCreateBaseTitleBar().not()
    }

    /**
     * 显示第 index 个引导页
     */
    private fun showPage(index: Int){
        // Logs a show event with a one-based page number, so index 0 is reported as page 1; this
        // is skipped when mobileAgent returns null.
        mobileAgent()?.run {
            val map = mutableMapOf<String, Any>()
            map["page"] = index + 1
            onEventObject(this@GuidePageActivity, "guide_page.show", map)
        }
        with(mBinding) {
            guideTitleImage.load(reloadingBeans!![index].coverImage)
            mGuideIndicatorAdapter.updateIndex(viewPager.currentItem)
            // start_use shows only on the last page; next_step shows on every page but the last.
            startUse.setVisible(viewPager.currentItem == fragments.size - 1)
            // Posted so the animation runs after the visibility change above has been applied.
            startUse.post {
                startUse.startAnimatorSet()
            }
            nextStep.setVisible(viewPager.currentItem != fragments.size - 1)
        }
    }

    /**
     * Back does not pop the activity directly but runs the same exit flow as the buttons.
     */
    override fun onBackPressed() {
        startNextActivity()
    }

    /**
     * 跳转主页面
     */
    @Permission
    private fun startNextActivity(
        reloadingBean: ReloadingBean? = null,
        isSkipClick: Boolean = false
    ){
        // The bean is stored before the request, and it may be null when the exit did not come
        // from start_learn.
        ReloadingBeanStore.save(reloadingBean)
        requestReloadingBeans()
    }

    @Permission
    override fun onClick(v: View) {
        when(v.id) {
            R.id.start_learn -> {
                // Passes the bean of the currently shown page, so the stored bean matches what the
                // user saw.
                val reloadingBean = reloadingBeans!![mBinding.viewPager.currentItem]
                startNextActivity(reloadingBean)
            }
            R.id.next_step -> {
                with(mBinding) {
                    // next_step is hidden on the last page, which keeps this increment within the
                    // page count.
                    viewPager.currentItem += 1
                }
            }
            R.id.skip_guide_page -> startNextActivity(isSkipClick = true)
            R.id.start_use -> startNextActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it cannot call goToNextPage after destruction.
        countDownTimer.cancel()
    }
}
