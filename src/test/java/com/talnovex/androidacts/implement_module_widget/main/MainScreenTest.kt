package com.talnovex.androidacts.implement_module_widget.main

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppSettings
import app.login.cache.UserInfoManager
import app.start.StartHost
import backend.RawAnswer
import com.elvivan.module.ringring.activity.RingSubscribeActivity
import servicecenter.impl.MobClickAgentServiceImpl
import com.blankj.utilcode.util.SPUtils
import com.elvivan.implement_module_servicecenter.mine.activity.CourseActivity
import com.google.gson.JsonObject
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentMineBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment
import com.talnovex.androidacts.lib_biz.widget.dialog.GuideDialogFragment
import java.io.File
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.mine.activity.WiSettingActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeMineActivity
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.elvivan.lib_vip.activity.SplashVipCenterActivity
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiAboutUsFragment
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiSettingFragment
import com.talnovex.androidacts.implement_module_widget.navigation.WiSmartNavigationLayout
import com.talnovex.androidacts.implement_module_widget.navigation.WiTabItemView
import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel
import tabbar.RemindType
import defaults.Settings
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urls.Current
import util.AppStore
import java.time.Duration
import support.waitFor

/** The main screen as the start route opens it: tabs, back key, deep links and the VIP promo bar. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val backend = Backend().start()

    @Before
    fun setUp() {
        Current.PATH = backend.baseUrl
        // the settings and user stores outlive a test in this JVM: each test starts as a first-start tourist
        SPUtils.getInstance("app_settings").clear()
        UserInfoManager.kv.clearAll()
        // ARouter keeps the Application of its first init; each test has a new one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("token", null)
        AppStore.saveDeviceId("")
    }

    private fun start(intent: Intent? = null) = Robolectric.buildActivity(WiMainActivity::class.java, intent).setup()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(intent: Intent? = null): WiMainActivity = start(intent).get()

    private fun WiMainActivity.pager() = findViewById<ViewPager2>(R.id.view_pager)!!
    private fun WiMainActivity.tab(index: Int) = findViewById<WiSmartNavigationLayout>(R.id.tab_bar)!!.observers[index] as View
    private fun WiMainActivity.floatView() = findViewById<ViewGroup>(R.id.float_view)!!

    @Test
    fun fourTabsSwitchByTapAndByEvent() {
        val activity = open()
        assertEquals(4, activity.pager().adapter!!.itemCount)
        assertFalse(activity.pager().isUserInputEnabled)

        activity.tab(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.pager().currentItem)
        assertTrue(activity.tab(3).isSelected && !activity.tab(0).isSelected)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f3") is WiMineFragment)
        // the change is tracked: the mine page's show, with the mine page as the current page, reaches the statistics service
        val (event, params) = MobClickAgentServiceImpl.events.last()
        assertEquals("me_show" to "me", event to params["page_name"])

        EventBus.getDefault().post(EventBusMessageEvent("biz_1003", " " + activity.getString(R.string.wi_tab_wall) + " "))
        assertEquals(2, activity.pager().currentItem)
        EventBus.getDefault().post(EventBusMessageEvent("biz_1003", "unknown"))
        assertEquals(0, activity.pager().currentItem)
    }

    @Test
    fun backGoesToFirstTabThenExitsOnSecondPressWithinTwoSeconds() {
        val activity = open()
        activity.tab(2).performClick()
        activity.onBackPressed()
        assertEquals(0, activity.pager().currentItem)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // the window closes after 2 s: the next press counts as a first one again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // a second press inside the window finishes the screen and exits the app (System.exit is refused here)
        val exits = NoExit()
        try {
            activity.onBackPressed()
        } catch (e: SecurityException) {
        } finally {
            exits.restore()
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deepLinkOpensItsRouteAndMainScreenLinksSwitchTab() {
        val link = "demo://app.demo.example/widget/activity/WiSettingActivity?data={\"page\":\"about\"}"
        // a link tapped outside the app resolves to the main screen, which opens the link's route
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(WiMainActivity::class.java.name, resolved.name)
        val screen = start(intent)
        val activity = screen.get()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WiSettingActivity::class.java.name, started.component!!.className)
        assertEquals("{\"page\":\"about\"}", started.getStringExtra("jumpData"))

        // a link needing login does not jump
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("demo://app.demo.example/widget/activity/WiSettingActivity?data={\"is_login\":1}")))
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // a link to the main screen comes back to it and selects the tab its title names
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("demo://app.demo.example/widget/activity/WiMainActivity?data={\"title\":\"壁纸\"}")))
        assertEquals(2, activity.pager().currentItem)
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("demo://app.demo.example/widget/activity/WiMainActivity?data={\"title\":\"我的\"}")))
        assertEquals(0, activity.pager().currentItem)
    }

    @Test
    fun promoBarShowsForNonVipOffTheMineTabOnly() {
        val activity = open()
        // the first start also shows the new-user guide, once
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is GuideDialogFragment)
        val bar = activity.floatView()
        assertEquals(1, bar.childCount)
        assertEquals("获取所有特权", bar.findViewById<TextView>(R.id.title_text)!!.text)
        activity.tab(3).performClick()
        assertEquals(0, bar.childCount)
        activity.tab(1).performClick()
        assertEquals(1, bar.childCount)
        bar.findViewById<View>(R.id.close_button)!!.performClick()
        assertEquals(0, bar.childCount)

        UserInfoManager.setVip(true)
        val again = open()
        assertEquals(0, again.floatView().childCount)
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun tabBarBadgeCountsAndTabColours() {
        val bar = open().findViewById<WiSmartNavigationLayout>(R.id.tab_bar)!!
        val badge = (bar.observers[1] as WiTabItemView).redPointView
        bar.configure(1, 0, 0, RemindType.REMIND_TEXT).dispatchTabEvent(1, true, 150)
        assertEquals("99+", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        bar.dispatchTabEvent(1, true, 0)
        assertEquals(View.GONE, badge.visibility)

        bar.setTabColors(listOf(WiTabModel(2, "壁纸", null, null)), Color.RED, Color.BLUE)
        assertEquals(Color.RED, (bar.observers[2] as WiTabItemView).textView.currentTextColor)
    }

    /** Runs the main looper until the condition holds (answers arrive on it). */
    private fun signIn() {
        UserInfoManager.isLogin = true
        UserInfoManager.token = "seedtoken0001"
        Settings.setHeader("token", "seedtoken0001")
    }

    private fun version(code: Int, force: Boolean, times: Int) = backend.state.table("versions").add(JsonObject().apply {
        addProperty("versionCode", code); addProperty("versionName", "1.$code.0"); addProperty("upgradeDesc", "新版本$code")
        addProperty("force", force); addProperty("times", times); addProperty("url", "download/app.apk")
    })

    @Test
    fun newerVersionOnBackendOffersUpgradeCountedPerVersionAndDownloadsToInstall() {
        signIn()
        backend.get("/download/app.apk") { RawAnswer(ByteArray(20_000) { 1 }, "application/vnd.android.package-archive") }
        version(2, force = false, times = 1)
        val activity = open()
        waitFor { activity.supportFragmentManager.findFragmentByTag("app_upgrade") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("app_upgrade")!!.requireView()
        assertEquals("新版本2", dialog.findViewById<TextView>(com.talnovex.androidacts.lib_biz.R.id.tvDesc)!!.text.toString())

        // agreeing downloads the package with a progress notification, then has the system install it
        dialog.findViewById<View>(com.talnovex.androidacts.lib_biz.R.id.tvAgree)!!.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.talnovex.androidacts.utilcode.fileprovider", install.data!!.authority)
        assertTrue(File(AppUpgradeDialogFragment.getApkPath()).length() == 20_000L)

        // offered once (times 1) on this app version: the next check shows nothing
        activity.supportFragmentManager.executePendingTransactions()
        activity.checkUpdate()
        waitFor { AppSettings.getShowCount() == 2 }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("app_upgrade"))

        // a forced version is offered whatever the count, without the reject button
        version(3, force = true, times = 1)
        activity.checkUpdate()
        waitFor { activity.supportFragmentManager.findFragmentByTag("app_upgrade") != null }
        val forced = activity.supportFragmentManager.findFragmentByTag("app_upgrade")!!.requireView()
        assertEquals(View.GONE, forced.findViewById<View>(com.talnovex.androidacts.lib_biz.R.id.tvReject)!!.visibility)
    }

    @Test
    fun mineTabShowsTheTouristAndTheSignedInMemberFromTheBackend() {
        signIn()
        fun mine(): WiFragmentMineBinding {
            val activity = open()
            activity.tab(3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (activity.supportFragmentManager.findFragmentByTag("f3") as WiMineFragment).binding
        }
        val tourist = mine()
        waitFor { tourist.title.text == "游客0001" }
        assertEquals(View.VISIBLE, tourist.login.visibility)
        assertEquals("开通VIP尊享权益", tourist.advantageTitle.text)

        backend.state.table("users")[0].apply {
            addProperty("mobile", "13800138000"); addProperty("tourist", false)
            addProperty("memberFlag", true); addProperty("lifelongFlag", true)
        }
        val member = mine()
        waitFor { member.title.text == "13800138000" }
        assertEquals(View.GONE, member.login.visibility)
        assertEquals("超级会员", member.estateVip.text)
        assertEquals("您已是终身会员", member.advantageTime.text)
    }

    @Test
    fun memberQueryOpensTheRingPageWithTheUnsubscribeUrlOfTheSubscribeInfo() {
        signIn()
        UserInfoManager.mobile = "13800138000"
        backend.state.table("users")[0].addProperty("mobile", "13800138000")
        val activity = open()
        activity.tab(3).performClick()
        waitFor { StartHost.visibleTexts(activity).contains("会员查询/退订") }
        StartHost.click(activity, "会员查询/退订")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val ring = shadowOf(activity).nextStartedActivity
        assertEquals(RingSubscribeActivity::class.java.name, ring.component!!.className)
        assertEquals("https://ring.operator.example/#/unsubscribe?channel=app", ring.getStringExtra("unSubscribe_Url"))
    }

    @Test
    fun logoutInSettingsSignsInTheDevicesTouristWhomTheMineTabShows() {
        AppStore.saveDeviceId("dv0000000000000001")
        backend.state.table("users")[0].apply { addProperty("mobile", "13800138000"); addProperty("tourist", false) }
        signIn()
        val activity = open()
        activity.tab(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = activity.supportFragmentManager.findFragmentByTag("f3") as WiMineFragment
        waitFor { mine.binding.title.text == "13800138000" }

        mine.binding.setting.performClick()
        val page = Robolectric.buildActivity(WiSettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.loginOut)!!.performClick()
        waitFor { page.isFinishing }
        waitFor { mine.binding.title.text == "游客0002" }
        assertFalse(UserInfoManager.isLogin())
        assertEquals(View.VISIBLE, mine.binding.login.visibility)
        // the session is that tourist's, so the backend answers its requests (an order on the VIP page)
        assertEquals(10002L, backend.state.table("tokens").first { it.get("token").asString == UserInfoManager.token }.get("userId").asLong)
    }

    @Test
    fun mineEntriesOpenTheirScreensByATapOnWhatShows() {
        // the tourist's session the launch chain leaves (not logged in): the VIP card shows too
        UserInfoManager.token = "seedtoken0001"
        val activity = open()
        activity.tab(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = (activity.supportFragmentManager.findFragmentByTag("f3") as WiMineFragment).binding
        // as a touch would: the text that shows, or its nearest clickable parent, takes the tap
        fun tap(text: TextView): String {
            assertTrue(text.isShown && text.text.isNotBlank())
            var target: View = text
            while (!target.isClickable) target = target.parent as View
            assertTrue(target.width > 0 && target.height > 0)
            target.performClick()
            return shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(WiMyWidgetActivity::class.java.name, tap(mine.myWidget))
        assertEquals(WiThemeMineActivity::class.java.name, tap(mine.myWidget2))
        assertEquals(WiSettingActivity::class.java.name, tap(mine.setText))
        assertEquals(SplashVipCenterActivity::class.java.name, tap(mine.advantageTitle))
    }

    @Test
    fun mineTutorialSettingsAndAboutUsOpenByRoute() {
        val activity = open()
        activity.tab(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = activity.supportFragmentManager.findFragmentByTag("f3") as WiMineFragment
        // the tutorial row opens the course page on the backend's tutorial
        mine.binding.container.getChildAt(0).findViewById<View>(R.id.menu_item)!!.performClick()
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(backend.baseUrl.trimEnd('/') + "/static/course.html", shadowOf(course.webView).lastLoadedUrl)

        mine.binding.setting.performClick()
        val page = Robolectric.buildActivity(WiSettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val settings = page.supportFragmentManager.fragments.single() as WiSettingFragment
        // a tourist has no mobile: no logout
        assertEquals(View.GONE, settings.requireView().findViewById<View>(R.id.loginOut)!!.visibility)

        val rows = settings.requireView().findViewById<ViewGroup>(R.id.llContainer)!!
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "关于我们" }.performClick()
        val about = Robolectric.buildActivity(WiSettingActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(about.supportFragmentManager.fragments.single() is WiAboutUsFragment)
    }

    /** Refuses System.exit while installed. */
    private class NoExit : SecurityManager() {
        private val previous = System.getSecurityManager()

        init {
            System.setSecurityManager(this)
        }

        override fun checkPermission(perm: java.security.Permission?) {}

        override fun checkExit(status: Int) = throw SecurityException("exit $status")

        fun restore() = System.setSecurityManager(previous)
    }
}
