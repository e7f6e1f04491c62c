/*
 * Drives the login screens under Robolectric against a Backend whose baseUrl is put in
 * Current.PATH before each test, so the screens' requests reach it and the test can read its
 * smsCodes, users and exchanges tables to get codes and check effects. Each test starts as a
 * tourist with a seeded token and device id, and this object is registered on the default EventBus
 * so posted event codes collect in events. tearDown undoes all of that and points Current.PATH
 * back at production. Screens are reached by ARouter path through open and driven by view id.
 * Results are read from toasts, popups in the window, activity results and UserInfoManager.
 */
package login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.login.cache.UserInfoManager
import backend.Backend
import callback.ActionCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.activity.LoginActivity
import com.elvivan.lib_login.activity.RingLoginActivity
import com.elvivan.lib_login.widget.dialog.MobileLoginXPopup
import com.elvivan.lib_vip.activity.SplashVipCenterActivity
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.impl.AuthAfterImplement
import com.elvivan.module.auth.interfaces.auth.IAuthAfterCallback
import com.elvivan.module.auth.widget.dialog.VIPOpenRewardAdvXPopup
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lxj.xpopup.XPopup
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import registry.ServiceCenterRegistry
import urls.Current
import util.AppStore
import java.time.Duration
import support.waitFor

/** Login by SMS code from the backend replacement, the session store, and the entitlement gates. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit builds a new LoginTest for each test method, so each test gets its own started
     * Backend, and tearDown stops it.
     */
    private val backend = Backend().start()
    /**
     * Event codes received by onEvent, in posting order; tests compare the whole list, so an extra
     * or repeated event fails them.
     */
    private val events = mutableListOf<String>()

    /**
     * EventBus calls this for each EventBusMessageEvent posted while this object is registered,
     * which is only between touristOnSeededDevice and tearDown.
     */
    @Subscribe
    fun onEvent(event: EventBusMessageEvent) {
        events += event.eventCode
    }

    /**
     * Sets the state every test starts from: the backend path, a fixed device id, a tourist with
     * no info and a seeded token. Registering last means events posted while seeding are not
     * recorded, because the subscriber is not sticky.
     */
    @Before
    fun touristOnSeededDevice() {
        Current.PATH = backend.baseUrl
        AppStore.saveDeviceId("dv0000000000000001")
        UserInfoManager.saveTouristInfo(false, null)
        UserInfoManager.token = "seedtoken0001"
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters first, so session resets made during teardown are not recorded. It then empties
     * tourist and user info, clears the device id, stops the backend and restores the production
     * path, so nothing carries over to the next test.
     */
    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        UserInfoManager.saveTouristInfo(false, null)
        UserInfoManager.saveUserInfo(com.elvivan.lib_login.bean.UserInfoBean())
        AppStore.saveDeviceId("")
        backend.stop()
        Current.PATH = Current.PRODUCTION
    }

    /**
     * Navigates by ARouter path from the application context, takes the intent that this started
     * from the shadow application, checks that it targets cls, and builds that activity through
     * setup (create, start and resume). type goes in as the int extra "type" only when given;
     * open(path, LoginActivity::class.java, 1) yields a resumed LoginActivity whose intent carries
     * type=1.
     */
    private fun <T : Activity> open(path: String, cls: Class<T>, type: Int? = null): T {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).apply { type?.let { withInt("type", it) } }.navigation(app)
        // A start from the application context is only recorded by Robolectric, not run, so the
        // activity has to be built by hand from this intent.
        val intent = shadowOf(app).nextStartedActivity
        // A route that maps to another class fails here rather than later at a missing view id.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Finds a view by id on an activity or on a view (a popup sheet is searched as a view); the !!
     * turns a missing id into an immediate failure, and any other receiver fails the cast.
     */
    private fun Any.v(id: Int): View = (if (this is Activity) findViewById<View>(id) else (this as View).findViewById<View>(id))!!

    private fun Any.text(id: Int) = (v(id) as TextView).text.toString()

    /**
     * Sets the EditText's text directly, which fires its text watchers but sends no key events.
     */
    private fun Any.type(id: Int, text: String) = (v(id) as EditText).setText(text)

    /**
     * Reads the code the backend stored for this mobile; the first matching smsCodes row wins, and
     * first throws NoSuchElementException if no code was sent for the number yet.
     */
    private fun codeFor(mobile: String) =
        backend.state.table("smsCodes").first { it.get("mobile").asString == mobile }.get("code").asString

    /**
     * Returns the latest toast's text, or null if no toast was shown. Pending main-looper tasks
     * run first so a toast posted by a click just made is seen, and a toast with a custom view
     * falls back to the first TextView inside it.
     */
    private fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.toString()
            ?: (toast.view?.let { findIn(it) { v -> v is TextView } } as TextView?)?.text?.toString()
    }

    /**
     * Depth-first, pre-order search that checks a parent before its children and the children in
     * index order, returning the first match or null.
     */
    private fun findIn(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Only finds popups whose view sits inside this activity's decor view; returns null while none
     * is shown.
     */
    private inline fun <reified T> Activity.popup(): T? = findIn(window.decorView) { it is T } as T?

    /** The login page: one-key is unavailable, so the SMS form shows; sends a code and logs in with it. */
    private fun smsLogin(page: Activity, mobile: String) {
        page.type(R.id.phone_input, mobile)
        page.v(R.id.get_code).performClick()
        // A disabled get_code marks an accepted send; reading the code before that could find no
        // smsCodes row for the number.
        waitFor { !page.v(R.id.get_code).isEnabled }
        page.type(R.id.code_input, codeFor(mobile))
        // Without the ticked agreement the login click opens the agreement popup instead of
        // logging in, as loginRefusesEmptyPhoneUntickedAgreementAndWrongCode shows.
        page.v(R.id.user_agreement).performClick()
        page.v(R.id.login_button).performClick()
        // The page finishes itself on success; callers then read the session from UserInfoManager.
        waitFor { page.isFinishing }
    }

    @Test
    fun smsLoginWithTheBackendsCodeStoresTheSessionAndReturnsOk() {
        val page = open("/login/entrance/LoginActivity", LoginActivity::class.java, 1)
        // one-key login is unavailable: the SMS form is what shows
        waitFor { page.v(R.id.quick_login).visibility == View.VISIBLE }
        // The SMS form must be shown, and the login button must sit inside the quick_login
        // container.
        assertTrue(page.v(R.id.phone_input).isShown && page.v(R.id.quick_login).findViewById<View>(R.id.login_button) != null)
        // The seeded token must already be empty once the login page is open, so any token found
        // at the end came from this login.
        assertEquals("", UserInfoManager.token.orEmpty())
        page.type(R.id.phone_input, "13800000001")
        page.v(R.id.get_code).performClick()
        waitFor { !page.v(R.id.get_code).isEnabled }
        // Advancing the main looper by one second lets the countdown run its first tick before the
        // label is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.text(R.id.get_code).startsWith("重新获取5"))
        page.type(R.id.code_input, codeFor("13800000001"))
        page.v(R.id.user_agreement).performClick()
        page.v(R.id.login_button).performClick()
        waitFor { page.isFinishing }
        // Success returns RESULT_OK to the caller and posts exactly one event, EventLogin_1.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(listOf("EventLogin_1"), events)
        assertTrue(UserInfoManager.isLogin())
        assertFalse(UserInfoManager.isVisitor())
        assertEquals("13800000001", UserInfoManager.getMobile())
        // The display name masks the middle four digits: 13800000001 becomes 138****0001.
        assertEquals("138****0001", UserInfoManager.displayName())
        assertTrue(UserInfoManager.token().orEmpty().isNotEmpty() && UserInfoManager.expire.orEmpty().isNotEmpty())
    }

    @Test
    fun loginRefusesEmptyPhoneUntickedAgreementAndWrongCode() {
        val page = open("/login/entrance/LoginActivity", LoginActivity::class.java, 1)
        // Nothing is typed, so the phone check refuses first.
        page.v(R.id.login_button).performClick()
        assertEquals("请输入手机号", lastToast())

        page.type(R.id.phone_input, "13800000002")
        // This code was never sent; with the agreement still unticked, the click only opens the
        // agreement popup.
        page.type(R.id.code_input, "000000")
        page.v(R.id.login_button).performClick()
        // 300 ms of looper time lets the popup show before the window is searched for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNotNull(page.popup<LoginUserAgreementXPopup>())

        // With the agreement ticked, the request reaches the backend, which rejects the unsent
        // code; the page stays open and no session is stored.
        page.v(R.id.user_agreement).performClick()
        page.v(R.id.login_button).performClick()
        waitFor { lastToast() == "验证码错误" }
        assertFalse(UserInfoManager.isLogin())
        assertFalse(page.isFinishing)
    }

    @Test
    fun ringLoginAndTheBindSheetLogInByCode() {
        UserInfoManager.saveTouristInfo(false, null)
        val ring = open("/login/RingLoginActivity", RingLoginActivity::class.java)
        waitFor { ring.v(R.id.login_layout).visibility == View.VISIBLE }
        smsLogin(ring, "13800000003")
        assertEquals(Activity.RESULT_OK, shadowOf(ring).resultCode)
        // the non-cancelable loading dialog of each request closed when it ended
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("13800000003", UserInfoManager.getMobile())

        // Back to a tourist holding the seeded token, so the bind sheet works from the tourist
        // session and not the number just logged in.
        UserInfoManager.saveTouristInfo(false, null)
        UserInfoManager.token = "seedtoken0001"
        val host = open("/login/entrance/LoginActivity", LoginActivity::class.java, 2)
        var bound: Boolean? = null
        // The host is passed as both constructor arguments; bound stays null until the bind
        // callback fires.
        val sheet = MobileLoginXPopup(host, host).apply { setBindCallback { bound = it } }
        XPopup.Builder(host).asCustom(sheet).show()
        sheet.type(R.id.phone_input, "13800000004")
        sheet.v(R.id.send_sms_code).performClick()
        waitFor { !sheet.v(R.id.send_sms_code).isEnabled }
        sheet.type(R.id.code_input, codeFor("13800000004"))
        sheet.v(R.id.user_agreement).performClick()
        sheet.v(R.id.mobile_login).performClick()
        // Only a true result meets this condition; a false bind result does not.
        waitFor { bound == true }
        // the tourist of this device is now that number's account
        assertEquals("13800000004", backend.state.table("users").first { it.get("id").asLong == 10001L }.get("mobile").asString)
    }

    @Test
    fun logoutReturnsToTheTourist() {
        smsLogin(open("/login/entrance/LoginActivity", LoginActivity::class.java, 1), "13800000005")
        assertTrue(UserInfoManager.isLogin())
        // A second LoginActivity, opened with type 2, serves as the host for the user-operate
        // service.
        val mine = open("/login/entrance/LoginActivity", LoginActivity::class.java, 2)
        val service = ServiceCenterRegistry.getUserOperateService(mine)!!
        service.logout()
        service.finishAuth(mine)
        // finishAuth starts another activity from mine; building it and running setup means its
        // startup work is included before the session is checked.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        assertFalse(UserInfoManager.isLogin())
        assertTrue(UserInfoManager.isVisitor())
        assertEquals("", UserInfoManager.token().orEmpty())
    }

    @Test
    fun refusedEntitlementOffersTheRewardAdOrOpensTheVipRoute() {
        val host = open("/login/entrance/LoginActivity", LoginActivity::class.java, 2)
        val service = ServiceCenterRegistry.getUserOperateService(host)!!
        val results = mutableListOf<String>()
        // Records which callback path each makeAuthBeforeUse call took.
        val callback = object : ActionCallback {
            override fun onAuthSuccess() { results += "auth" }
            override fun onRewardExchangeSuccess() { results += "reward" }
            override fun onVipSuccess() { results += "vip" }
        }
        // A check for 1001 with an empty string and no extra data; here the refused check shows
        // the reward-ad popup.
        service.makeAuthBeforeUse(host, 1001, "", null, callback)
        waitFor { host.popup<VIPOpenRewardAdvXPopup>() != null }
        // no reward unless the test asks the ad stand-in for one
        host.popup<VIPOpenRewardAdvXPopup>()!!.v(com.elvivan.module.common_new.R.id.left_button).performClick()
        // Without a queued reward the ad ends in the load-failure toast, and the backend records
        // no exchange.
        waitFor { lastToast() == "视频加载失败，请稍后重试！" }
        assertTrue(backend.state.table("exchanges").isEmpty())
        // Queues a reward for the next ad, so the same steps now succeed: an exchange with useType
        // "ads" is stored and onRewardExchangeSuccess fires.
        TTAdSdk.rewardNextAdForTest()
        service.makeAuthBeforeUse(host, 1001, "", null, callback)
        waitFor { host.popup<VIPOpenRewardAdvXPopup>() != null }
        host.popup<VIPOpenRewardAdvXPopup>()!!.v(com.elvivan.module.common_new.R.id.left_button).performClick()
        waitFor { results == listOf("reward") }
        assertEquals("ads", backend.state.table("exchanges")[0].get("useType").asString)

        // Id 1002 goes to the VIP center instead of the popup.
        service.makeAuthBeforeUse(host, 1002, "", null, callback)
        val started = mutableListOf<String?>()
        waitFor {
            // Started-for-result intents are taken one per poll and all kept, because the VIP
            // activity need not be the first one started.
            shadowOf(host).nextStartedActivityForResult?.let { started += it.intent.component?.className }
            SplashVipCenterActivity::class.java.name in started
        }
        // The VIP route adds nothing to results; only the earlier reward remains.
        assertEquals(listOf("reward"), results)
    }

    @Test
    fun afterMakingALockedMaterialIsUnlockedWithEnoughIntegralOnly() {
        val host = open("/login/entrance/LoginActivity", LoginActivity::class.java, 2)
        val seen = mutableListOf<String>()
        // Records, in order, what each makeAuthAfter call reported; the recommend entry carries
        // num from the integral info.
        val callback = object : IAuthAfterCallback {
            override fun requestUnLockSuccess(id: Long) { seen += "unlocked" }
            override fun requestUnLockFailed() { seen += "unlockFailed" }
            override fun requestUnLockInfoSuccess(id: Long, info: IntegralInfoBean, reloadingBean: ReloadingBean?) { seen += "recommend${info.num}" }
            override fun requestUnLockInfoFailed(id: Long, reloadingBean: ReloadingBean?) { seen += "recommendFailed" }
            override fun makeAuthAfterSuccess(id: Long, reloadingBean: ReloadingBean?) { seen += "made" }
            override fun makeAuthAfterFailed(id: Long, reloadingBean: ReloadingBean?) { seen += "failed" }
            override fun getActivity(): Activity = host
        }
        // Material 601, of category type face, is the locked item passed to every call.
        val material = ReloadingBean().apply { materialId = 601; materialCategoryType = "face" }
        val after = AuthAfterImplement(callback)
        after.makeAuthAfter(1003, material)
        // With the starting balance the unlock is refused, and the integral info with num 20 is
        // reported instead.
        waitFor { seen == listOf("recommend20") }

        // Writes a balance of 50 straight into user 10001's backend row, so the next call can pay.
        backend.state.table("users").first { it.get("id").asLong == 10001L }.addProperty("integral", 50)
        after.makeAuthAfter(1003, material)
        waitFor { seen.size == 2 }
        assertEquals("unlocked", seen[1])
        // Run again on the now unlocked material, the call completes as made.
        after.makeAuthAfter(1003, material)
        waitFor { seen.size == 3 }
        assertEquals("made", seen[2])
        // Across the unlock and the make, 20 was charged in total, the num the first call
        // reported: 50 − 20 = 30.
        assertEquals(30L, backend.state.table("users").first { it.get("id").asLong == 10001L }.get("integral").asLong)
    }
}
