/*
 * Drives the splash screen through StartHost against the in-process Backend: a first start that
 * agrees, a decline followed by agreeing, later starts with consent already stored, a shortcut
 * image the backend cannot serve, a stopped backend, and a login from the splash's login page.
 * setUp clears the two SharedPreferences files and the user store and points Current.PATH at the
 * backend; tearDown destroys the launched screens, stops the backend and restores the production
 * path. StartHost.awaitRoute gives the route the splash asked for, and each test compares it with
 * the companion's paths.
 */
package app.start

import android.view.View
import android.widget.EditText
import app.core.AppSettings
import app.core.PrivacyGate
import app.login.cache.UserInfoManager
import backend.Backend
import com.blankj.utilcode.util.SPUtils
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import com.elvivan.implement_module_servicecenter.widget.dialog.UserAgreementXPopup
import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import urls.Current
import util.AppStore

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val backend = Backend().start()

    @Before
    fun setUp() {
        // Clearing both stores and the user store means each test starts with no stored consent,
        // guide flag, device id or session.
        SPUtils.getInstance("app_settings").clear()
        SPUtils.getInstance("app_store").clear()
        UserInfoManager.kv.clearAll()
        Current.PATH = backend.baseUrl
    }

    @After
    fun tearDown() {
        StartHost.destroyLaunched()
        backend.stop()
        Current.PATH = Current.PRODUCTION
    }

    @Test
    fun firstStartAgreeRunsTheChainThenGuideThenMainPage() {
        val splash = StartHost.launch()
        val activity = splash.get()
        // On a first start the agreement popup is shown before anything else runs.
        assertTrue(StartHost.popup(activity) is UserAgreementXPopup)

        StartHost.click(activity, "同意")
        assertTrue(PrivacyGate.isAllowed())
        // Agreeing stores consent and runs the launch chain; the first route is the guide, because
        // the guide flag has not been cleared yet.
        assertEquals(GUIDE, StartHost.awaitRoute()?.path)
        // what the chain loaded is where the app reads it
        assertTrue(AppStore.deviceId().startsWith("dv"))
        assertEquals("official", AppStore.channel)
        assertTrue(UserInfoManager.userId > 10000 && !UserInfoManager.token.isNullOrEmpty())
        assertTrue(AppSettings.isScreenshotAllowed())
        // The splash ad's space id must come from the ad config the chain loaded from the backend.
        assertEquals("102764814", ADConfigProvider.getADSenceConfig("gromoreSplash", "spashCodeLaunch")?.spaceId)
        assertFalse(AppSettings.showGuidePage)

        // the guide covers the splash while its ad fails; back on the splash, the main page opens
        splash.pause().stop()
        var ticks = 0
        // The predicate counts its own calls, so runUntil keeps going until the 21st round,
        // letting background work finish.
        StartHost.runUntil { ++ticks > 20 }
        splash.restart().start().resume()
        assertEquals(MAIN, StartHost.awaitRoute()?.path)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun declineShowsTheRetainPopupWhoseAgreeContinues() {
        val activity = StartHost.launch().get()
        // Declining shows the retain popup and leaves the gate closed.
        StartHost.click(activity, "不同意")
        assertTrue(StartHost.popup(activity) is UserRetainXPopup)
        assertFalse(PrivacyGate.isAllowed())

        StartHost.click(activity, "同意并继续")
        assertNull(StartHost.popup(activity))
        assertTrue(PrivacyGate.isAllowed())
        // The launch chain runs only after consent, so a stored device id shows that it started.
        assertTrue(StartHost.runUntil { AppStore.deviceId().isNotEmpty() })
    }

    @Test
    fun laterStartSkipsAgreementAndGuideAndPassesTheFailedSplashAd() {
        // Consent and the guide flag are preset as an earlier start would leave them, so no popup
        // appears and the splash routes straight to the main page despite the failed ad.
        PrivacyGate.allow()
        AppSettings.showGuidePage = false
        val activity = StartHost.launch().get()
        assertNull(StartHost.popup(activity))
        assertEquals(MAIN, StartHost.awaitRoute()?.path)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aShortcutImageThatFailsToDownloadStillLetsTheSplashGoOn() {
        // Points material 511's image at a path the backend does not serve, so its download fails.
        backend.state.table("materials").first { it["materialId"].asInt == 511 }.addProperty("showImage", "static/missing.png")
        PrivacyGate.allow()
        AppSettings.showGuidePage = false
        StartHost.launch()
        assertEquals(MAIN, StartHost.awaitRoute()?.path)
    }

    @Test
    fun backendNotAnsweringOpensLoginAndShowsTheError() {
        // With the backend stopped before launch, requests fail; the splash routes to login and
        // toasts the network error.
        backend.stop()
        PrivacyGate.allow()
        StartHost.launch()
        assertEquals(LOGIN, StartHost.awaitRoute()?.path)
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLoginOnTheSplashsLoginPageStaysTheSession() {
        PrivacyGate.allow()
        AppSettings.showGuidePage = false
        // a known device without a session: the splash asks for a login
        AppStore.saveDeviceId("dv0000000000000001")
        StartHost.launch()
        val route = StartHost.awaitRoute()!!
        assertEquals(LOGIN, route.path)
        // The login page is built from the route's intent, so it gets whatever the splash put in
        // it.
        val page = Robolectric.buildActivity(LoginActivity::class.java, route.intent).setup().get()
        page.findViewById<EditText>(R.id.phone_input)!!.setText("13800000009")
        page.findViewById<View>(R.id.get_code)!!.performClick()
        // Asking for a code makes the backend record it in smsCodes, and the code field is filled
        // from that table.
        assertTrue(StartHost.runUntil { backend.state.table("smsCodes").isNotEmpty() })
        page.findViewById<EditText>(R.id.code_input)!!.setText(backend.state.table("smsCodes")[0].get("code").asString)
        page.findViewById<View>(R.id.user_agreement)!!.performClick()
        page.findViewById<View>(R.id.login_button)!!.performClick()
        assertTrue(StartHost.runUntil { page.isFinishing })

        // the splash's steps after the login (user info, install report, ...) lead on to its route
        assertTrue(StartHost.awaitRoute() != null)
        var ticks = 0
        StartHost.runUntil { ++ticks > 20 }
        assertTrue(UserInfoManager.isLogin())
        assertEquals("13800000009", UserInfoManager.getMobile())
        // The token the app stored must belong, in the backend's tokens table, to the user row
        // with this mobile number.
        val user = backend.state.table("users").first { it.get("mobile")?.asString == "13800000009" }.get("id").asLong
        assertEquals(user, backend.state.table("tokens").first { it.get("token").asString == UserInfoManager.token }.get("userId").asLong)
    }

    /**
     * The route paths the splash is expected to ask for.
     */
    private companion object {
        const val GUIDE = "/servicecenter/entrance/GuidePageActivity"
        const val MAIN = "/widget/activity/WiMainActivity"
        const val LOGIN = "/login/entrance/LoginActivity"
    }
}
