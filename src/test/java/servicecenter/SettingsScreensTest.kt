/*
 * Opens the settings screen and the pages it links by their ARouter routes. Current.PATH points at
 * a local Backend, and a signed-in token is set in the request header. Each test seeds backend
 * state before its page loads. The shared waitFor idles the main looper until the backend's answer
 * has been applied. Several checks read process-wide stores such as SwitchConfigManager and
 * AppSettings after clicks.
 */
package servicecenter

import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.core.AppSettings
import app.login.cache.UserInfoManager
import app.media.SwitchConfigManager
import app.start.StartHost
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.entrance.activity.AgreementActivity
import com.elvivan.implement_module_servicecenter.mine.activity.DebugInfoActivity
import com.elvivan.implement_module_servicecenter.mine.activity.HelpAndServiceActivity
import com.elvivan.implement_module_servicecenter.mine.activity.PureModeActivity
import com.elvivan.implement_module_servicecenter.mine.activity.ServiceIMActivity
import com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity
import com.elvivan.implement_module_servicecenter.mine.activity.SubscribeManagerActivity
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import defaults.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import urls.Current
import support.waitFor

/** Settings and the pages it links: each opened by its route, loading from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A fresh Backend per test instance, stopped in tearDown.
     */
    private val backend = Backend().start()

    @Before
    fun signIn() {
        Current.PATH = backend.baseUrl
        Settings.setHeader("token", "seedtoken0001")
        UserInfoManager.token = "seedtoken0001"
    }

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("token", null)
    }

    /** Runs the main looper until the condition holds (answers arrive on it). */
    private fun <T> open(path: String, cls: Class<T>): T where T : android.app.Activity {
        // Routes from the application context and checks that the recorded intent names cls before
        // building it, so a route that resolves to another class fails with a clear assertion.
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun settingsShowsRingRowFromBackendAndUnlocksDebugAfterTenTitleTaps() {
        // An active ring row in the backend makes the cancel_order row visible once the answer
        // arrives.
        backend.state.table("rings").add(JsonObject().apply {
            addProperty("userId", 10001); addProperty("status", true)
        })
        val page = open("/servicecenter/mine/SetUpActivity", SetUpActivity::class.java)
        val cancel = page.findViewById<View>(R.id.cancel_order)!!
        waitFor { cancel.visibility == View.VISIBLE }
        val debugRow = page.findViewById<View>(R.id.debug_info)!!
        // Nine title taps are not enough, and the debug row stays hidden; the tenth tap, followed
        // by a click on debug_show_view, shows the row and turns the stored debug switch on.
        repeat(9) { page.onTitleClick(null) }
        page.findViewById<View>(R.id.debug_show_view)!!.performClick()
        assertEquals(View.GONE, debugRow.visibility)
        page.onTitleClick(null)
        page.findViewById<View>(R.id.debug_show_view)!!.performClick()
        assertEquals(View.VISIBLE, debugRow.visibility)
        assertTrue(SwitchConfigManager.isDebugShowEnabled())

        StartHost.click(page, "隐私政策")
        val agreement = shadowOf(page).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        // The agreement page loads a URL built on the backend's base URL, with type=2 for this
        // row.
        val web = Robolectric.buildActivity(AgreementActivity::class.java, agreement).setup().get().webView
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(backend.baseUrl + "open/common/agreement?type=2"))
    }

    @Test
    fun recordScreenTurnsOnOnlyForWhitelistedUser() {
        val page = open("/servicecenter/mine/SetUpActivity", SetUpActivity::class.java)
        val record = page.findViewById<View>(R.id.record_screen)!!
        // a visitor has no mobile number to show
        assertEquals(View.GONE, page.findViewById<View>(R.id.user_mobile)!!.visibility)
        // Without a mobile account the click only shows a toast and leaves screen recording off.
        record.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("请先登录手机账号", ShadowToast.getTextOfLatestToast())
        assertFalse(SwitchConfigManager.isScreenRecordOn())

        // Once 10001 is on the backend's whitelist, the next click turns recording on after the
        // backend answers; turning it off is checked with no wait.
        backend.state.doc("servicecenter").getAsJsonArray("screenWhiteUsers").add(JsonPrimitive(10001))
        record.performClick()
        waitFor { SwitchConfigManager.isScreenRecordOn() }
        record.performClick()
        assertFalse(SwitchConfigManager.isScreenRecordOn())
    }

    @Test
    fun pureModeSwitchesChangeWhatIsStored() {
        val page = open("/servicecenter/mine/PureModeActivity", PureModeActivity::class.java)
        // One click on each switch leaves both stored flags false and the ad row no longer
        // selected.
        page.findViewById<View>(R.id.notice_push)!!.performClick()
        page.findViewById<View>(R.id.ad_switch)!!.performClick()
        assertFalse(AppSettings.isNoticePush())
        assertFalse(AppSettings.isAdSwitch())
        assertFalse(page.findViewById<View>(R.id.ad_switch)!!.isSelected)
    }

    @Test
    fun debugInfoShowsDomainAndStoresANewOne() {
        val page = open("/servicecenter/mine/DebugInfoActivity", DebugInfoActivity::class.java)
        val text = page.findViewById<android.widget.TextView>(R.id.debug_info)!!.text.toString()
        // The text shows the current interface domain, which signIn set to the backend's base URL.
        assertTrue(text.contains("接口域名：" + backend.baseUrl))
        page.onRightClick(null)
        // Idling runs any posted work before the latest AlertDialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's custom view is the EditText for the new domain, and the positive button
        // stores that text in SwitchConfigManager.
        val input = shadowOf(dialog).view as android.widget.EditText
        input.setText("http://127.0.0.1:1/")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("http://127.0.0.1:1/", SwitchConfigManager.getBaseUrl())
    }

    @Test
    fun customerServiceAndSubscriptionPagesOpen() {
        val im = open("/servicecenter/mine/ServiceIMActivity", ServiceIMActivity::class.java)
        // The customer-service page holds its fragment and has added it by the end of setup.
        assertNotNull(im.serviceFragment)
        assertTrue(im.serviceFragment!!.isAdded)

        val manager = open("/servicecenter/mine/SubscribeManagerActivity", SubscribeManagerActivity::class.java)
        val web = manager.findViewById<WebView>(com.elvivan.implement_module_servicecenter.R.id.web_view)!!
        // The subscription page passes the signed-in token in the URL it loads.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("token=seedtoken0001"))
        // the page's help handler opens help and service, whose rows lead to customer service and the agreements
        (web as com.github.lzyzsd.jsbridge.BridgeWebView).dispatchHandler("handleCustomerService", "", null)
        // The help page is started from the application context, so its intent is read from the
        // application's shadow, not the manager's.
        val help = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HelpAndServiceActivity::class.java.name, help.component!!.className)
        val helpPage = Robolectric.buildActivity(HelpAndServiceActivity::class.java, help).setup().get()
        StartHost.click(helpPage, "在线客服")
        assertEquals(ServiceIMActivity::class.java.name, shadowOf(helpPage).nextStartedActivity.component!!.className)
        web.dispatchHandler("handleGoBack", "", null)
        assertTrue(manager.isFinishing)
    }
}
