/*
 * Drives the ring screens through ARouter against a local Backend, calling the operator page's
 * JavaScript handlers directly on the BridgeWebView. signIn points Current.PATH at the backend and
 * puts a token into the header and UserInfoManager. tearDown stops the backend and resets those
 * process-wide values, so one test's sign-in does not reach the next. open turns a route into a
 * running activity. The private waitFor moves the looper clock forward, so delayed work such as
 * popups and order polling can fire.
 */
package servicecenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.login.cache.UserInfoManager
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ThreadUtils
import com.elvivan.lib_login.activity.RingLoginActivity
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.activity.MusicRingActivity
import com.elvivan.module.ringring.activity.RingSubscribeActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import defaults.Settings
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
import java.time.Duration

/** Music ring and ring subscription: the operator's page is outside, so the tests call its handlers as the page would. */
@RunWith(RobolectricTestRunner::class)
class RingTest {
    /**
     * JUnit 4 builds a new instance for every test, so each test starts its own Backend here and
     * tearDown stops it.
     */
    private val backend = Backend().start()

    @Before
    fun signIn() {
        Current.PATH = backend.baseUrl
        Settings.setHeader("token", "seedtoken0001")
        UserInfoManager.token = "seedtoken0001"
        UserInfoManager.isLogin = true
        // Starting false lets the subscribe test see this flag turn true only because the opened
        // ring was stored.
        UserInfoManager.ringUser = false
    }

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("token", null)
        UserInfoManager.token = ""
        UserInfoManager.isLogin = false
    }

    private fun waitFor(condition: () -> Boolean) {
        // Each pass calls idleFor(50 ms), which moves the looper clock forward so tasks posted
        // with a delay run, then sleeps 5 ms so network threads get real time; a task posted for
        // 1000 ms runs after about 20 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    private fun open(path: String, extras: android.os.Bundle): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric records the start instead of launching it, so the intent is read back from
        // the application's shadow; a route that starts nothing gives null and the next line
        // throws.
        ARouter.getInstance().build(path).with(extras).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun musicRingNeedsATokenAndAUrl() {
        UserInfoManager.token = ""
        val noToken = open("/ring/MusicRingActivity", bundleOf("musicUrl" to "https://ring.operator.example/#/a?x=1"))
        // With an empty token the page sends the user to RingLoginActivity during setup, and that
        // start is recorded on the page itself.
        assertEquals(RingLoginActivity::class.java.name, shadowOf(noToken).nextStartedActivity.component!!.className)

        UserInfoManager.token = "seedtoken0001"
        // With a token but an empty musicUrl the page finishes itself during setup.
        assertTrue(open("/ring/MusicRingActivity", bundleOf("musicUrl" to "")).isFinishing)
    }

    @Test
    fun openResultOnTheSubscribePageReturnsOk() {
        val page = open("/ring/MusicRingActivity", bundleOf("musicUrl" to "https://ring.operator.example/#/sub?c=1")) as MusicRingActivity
        // the backend has a popup: it comes first, its image opens the page
        waitFor { page.ringXpopup.isShow }
        page.ringXpopup.popupImplView.findViewById<View>(R.id.image)!!.performClick()
        val web = page.findViewById<BridgeWebView>(R.id.webView)!!
        // The phone number is joined with & because the configured URL already carries a query.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://ring.operator.example/#/sub?c=1&tel="))

        web.dispatchHandler("getOrderNumber", "", null)
        waitFor { page.ringInfo?.orderNo != null }
        // The order number fetched from the backend is handed back to the page by evaluating
        // JavaScript that contains it.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(page.ringInfo!!.orderNo!!))

        // A result with code 0 makes the page finish with RESULT_OK and set
        // UserInfoManager.ringUser.
        web.dispatchHandler("openResultCallback", """{"code":0,"isCanGoBack":true}""", null)
        waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue("the opened ring is stored", UserInfoManager.ringUser)
    }

    @Test
    fun unsubscribeFromSettingsPollsTheOrderUntilTerminated() {
        // The seeded ring starts as signed, so the first poll must not close the page.
        backend.state.table("rings").add(JsonObject().apply {
            addProperty("userId", 10001); addProperty("status", true); addProperty("signStatus", "signed")
        })
        // With the popup cleared, nothing has to be clicked before the web view loads the URL
        // checked below.
        backend.state.doc("servicecenter").getAsJsonObject("ring").add("popup", JsonNull.INSTANCE)
        UserInfoManager.isLogin = false
        val page = open("/ring/RingSubscribeActivity",
            bundleOf("type" to 1, "unSubscribe_Url" to "https://ring.operator.example/#/unsub?c=1")) as RingSubscribeActivity
        val web = page.findViewById<BridgeWebView>(R.id.webView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://ring.operator.example/#/unsub?c=1&tel="))

        // A result with code 1 does not close the page; it starts polling the order, and pollCount
        // counts the polls.
        web.dispatchHandler("unsubscribeResultCallback", """{"code":1}""", null)
        waitFor { page.pollCount >= 1 }
        assertFalse(page.isFinishing)
        // Once the stored status reads terminated, the next poll finishes the page.
        backend.state.table("rings")[0].addProperty("signStatus", "terminated")
        waitFor { page.isFinishing }
    }

    @Test
    fun closingTheSubscribePageKeepsOtherScreensDelayedWork() {
        var ran = false
        // A runnable on the shared main Handler stands for another screen's pending work.
        ThreadUtils.getMainHandler().postDelayed({ ran = true }, 1000)
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/ring/RingSubscribeActivity").with(bundleOf("type" to 1)).navigation(app)
        Robolectric.buildActivity(RingSubscribeActivity::class.java, shadowOf(app).nextStartedActivity).setup().destroy()
        // Two seconds of looper time pass the 1000 ms delay, so ran is true only if destroying the
        // page left that callback queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ran)
    }
}
