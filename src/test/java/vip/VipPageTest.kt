/*
 * Tests the VIP center page, opened through its ARouter route with a goods id. The backend
 * replacement serves the goods and the agreement rules, and it records orders; PayProvider decides
 * whether the next payment settles. Before each test the app points at the backend as a tourist
 * with a seeded device id and token, and tearDown resets that state. Helper extensions find views
 * in activities or popups, and read toasts whether they are plain or have a custom view. The tests
 * cover the goods text, the agreement and rules steps before ordering, polling an unpaid order, a
 * settled payment, refused goods, the quick-offer popup and the ring page's fallback.
 */
package vip

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.Navigator
import app.login.cache.UserInfoManager
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.activity.SplashVipCenterActivity
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.elvivan.lib_vip.widget.dialog.VipShortCutXpopup
import com.lxj.xpopup.XPopup
import org.junit.After
import androidx.core.os.bundleOf
import app.constant.RouterPaths
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonNull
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
import org.robolectric.shadows.ShadowToast
import payprovider.PayProvider
import urls.Current
import util.AppStore
import java.time.Duration
import java.time.LocalDate
import support.waitFor

/** The VIP page opened by its route, its goods from the backend replacement, and paying for them. */
@RunWith(RobolectricTestRunner::class)
class VipPageTest {
    /**
     * Built when the class is created; JUnit creates a new instance for each test method, so every
     * test has its own backend, which tearDown stops.
     */
    private val backend = Backend().start()

    @Before
    fun touristOnSeededDevice() {
        Current.PATH = backend.baseUrl
        AppStore.saveDeviceId("dv0000000000000001")
        UserInfoManager.token = "seedtoken0001"
        // The user starts as a non-member, so becoming VIP can only come from a payment within the
        // test.
        UserInfoManager.isMember = false
    }

    @After
    fun tearDown() {
        // Clears anything queued by payNext, so that a later test's orders stay unpaid unless it
        // queues a payment itself.
        PayProvider.reset()
        UserInfoManager.saveTouristInfo(false, null)
        UserInfoManager.isMember = false
        AppStore.saveDeviceId("")
        backend.stop()
        Current.PATH = Current.PRODUCTION
    }

    /**
     * Navigating with the Application only records the intent in Robolectric; the activity is then
     * built from that intent, so goods_id and isStartFromGuide arrive as the route delivers them.
     */
    private fun open(goodsId: Long): SplashVipCenterActivity {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/vip/SplashVipCenterActivity")
            .withLong("goods_id", goodsId).withBoolean("isStartFromGuide", false).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(SplashVipCenterActivity::class.java, intent).setup().get()
    }

    private fun orders() = backend.state.table("orders")

    /**
     * Works on both activities and popup views; !! fails fast when the id is absent, and any other
     * receiver fails the cast.
     */
    private fun Any.v(id: Int): View = (if (this is Activity) findViewById<View>(id) else (this as View).findViewById<View>(id))!!

    private fun Any.t(id: Int) = v(id) as TextView

    /**
     * Finds a popup by walking the activity's decor view for the first view of type T; reified is
     * needed for the is-check.
     */
    private inline fun <reified T> Activity.popup(): T? = findIn(window.decorView) { it is T } as T?

    /** The text of the last toast: a plain one, or the TextView of utilcode's custom-view toast. */
    private fun lastToast(): String? {
        // Runs pending main-looper work first, so that a toast posted from a callback has already
        // been shown.
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.toString()
            ?: (toast.view?.let { findIn(it) { v -> v is TextView } } as TextView?)?.text?.toString()
    }

    /**
     * Depth-first and parent before children, returning the first match, so a popup or TextView
     * nearer the root wins.
     */
    private fun findIn(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun pageShowsGoodsAndRuleFromBackend() {
        val page = open(2001)
        val subTitle = page.t(R.id.sub_title)
        // The goods text arrives from the backend asynchronously, so it is polled with waitFor.
        waitFor { subTitle.text.toString() == "首月特惠" }
        val agreement = page.t(R.id.agreement_text)
        waitFor { agreement.visibility == View.VISIBLE }
        // The rule text is built from the backend's member compliance data, and the assertions
        // expect the agreement title and the renewal price in it.
        assertTrue(agreement.text.contains("《会员服务协议》"))
        assertTrue(agreement.text.contains("到期按251月"))
        assertEquals("首月9.9元，次月25元", page.t(R.id.start_pay).text.toString())
    }

    @Test
    fun aRuleWithoutAnAgreementTitleIsShownWhole() {
        // Replaces the compliance type with a text that has no bracketed agreement title; the rule
        // text is then expected to start with it, unsplit.
        backend.state.doc("member").getAsJsonObject("compliance").addProperty("type", "开通前请阅读会员服务协议")
        val agreement = open(2001).t(R.id.agreement_text)
        waitFor { agreement.visibility == View.VISIBLE }
        assertTrue(agreement.text.startsWith("开通前请阅读会员服务协议，到期按"))
    }

    @Test
    fun subscriptionGoesThroughTheAgreementSheetAndTheRenewalRulesBeforeOrdering() {
        val page = open(2001)
        waitFor { page.t(R.id.sub_title).text.toString() == "首月特惠" && page.v(R.id.agreement_text).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.v(R.id.payment_agreement_checkbox).visibility)
        page.v(R.id.start_pay).performClick()
        // The first pay tap only shows the agreement sheet, and no order exists yet.
        val sheet = page.popup<PaymentAgreementXPopup>()!!
        assertTrue(orders().isEmpty())
        sheet.v(R.id.start_next_step).performClick()
        waitFor { page.popup<PaymentAgreementDescXPopup>() != null }
        val rules = page.popup<PaymentAgreementDescXPopup>()!!
        assertEquals("今日开通，首期支付9.9元", rules.t(R.id.start_desc).text.toString())
        // The rules popup's next step starts disabled and is enabled only after three seconds of
        // looper time.
        assertFalse(rules.v(R.id.start_next_step).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(rules.v(R.id.start_next_step).isEnabled)
        rules.v(R.id.start_next_step).performClick()
        waitFor { orders().size == 1 }
        // The order is for the first-month price; toPlainString compares the decimal as written,
        // without exponent notation.
        assertEquals("9.9", orders()[0].get("amount").asBigDecimal.toPlainString())
    }

    @Test
    fun unpaidOrderIsPolledUntilTheLimitAndNoOneBecomesVip() {
        // PayProvider has not been told to settle, so the order placed for goods 2002 stays
        // unpaid.
        val page = open(2002)
        waitFor { page.t(R.id.sub_title).text.toString() == "限时特惠" }
        page.v(R.id.start_pay).performClick()
        waitFor { orders().size == 1 }
        var steps = 0
        // Each step advances the looper by 3 s of virtual time and sleeps 10 ms of real time for
        // background answers; at most 400 steps, about 1200 s of virtual time, before the failure
        // toast is expected.
        while (lastToast() != "获取订单信息失败" && steps++ < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Thread.sleep(10)
        }
        assertEquals("获取订单信息失败", lastToast())
        assertEquals("unpaid", orders()[0].get("payStatus").asString)
        // Without a choice by the user, the order is placed on the alipay channel.
        assertEquals("alipay", orders()[0].get("channel").asString)
        assertFalse(UserInfoManager.isVip())
        // A failed lookup of the order leaves the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun paymentSettledByTheProviderMakesTheUserVip() {
        val page = open(2003)
        waitFor { page.t(R.id.sub_title).text.toString() == "周卡" }
        // Queues a settlement, so that the payment for the next order succeeds.
        PayProvider.payNext()
        page.v(R.id.start_pay).performClick()
        waitFor { orders().size == 1 }
        assertEquals("alipay", orders()[0].get("channel").asString)
        // Advances one virtual second per poll, so that the page's order polling keeps running
        // until the user is VIP.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            UserInfoManager.isVip()
        }
        assertEquals("paid", orders()[0].get("payStatus").asString)
        assertTrue(page.isFinishing)
        // The page finishes with RESULT_OK once the payment is confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The backend's user 10001 also has its member flag set.
        assertTrue(backend.state.table("users").first { it.get("id").asLong == 10001L }.get("memberFlag").asBoolean)

        // the user info the mine tab shows carries the end of the week the goods last
        var info: UserInfo? = null
        Navigator.refreshUserInfoData(page, page, object : Navigator.ResultCallback<UserInfo> {
            override fun onSuccess(result: UserInfo) { info = result }
        })
        waitFor { info != null }
        assertTrue(info!!.isVip)
        // The expiry's first ten characters are an ISO date, expected to be today plus seven days.
        assertEquals(LocalDate.now().plusWeeks(1).toString(), info!!.expireDate!!.take(10))
    }

    @Test
    fun missingGoodsAndRefusedOrderMakeNoOrder() {
        // Goods 9999 is not in the backend, so nothing appears that could be waited for.
        val missing = open(9999)
        // With no text to poll for, the test idles, sleeps 200 ms of real time for the backend's
        // answer, and idles again.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        missing.v(R.id.start_pay).performClick()
        assertTrue(orders().isEmpty())
        // Without goods, the agreement text stays hidden and tapping pay creates no order.
        assertEquals(View.GONE, missing.v(R.id.agreement_text).visibility)

        // Goods 2009 loads normally, but the backend refuses its order with the off-shelf toast.
        val offShelf = open(2009)
        waitFor { offShelf.t(R.id.sub_title).text.toString() == "季卡" }
        offShelf.v(R.id.start_pay).performClick()
        waitFor { lastToast() == "商品已下架" }
        assertTrue(orders().isEmpty())
    }

    @Test
    fun quickOfferCountsDownAndReportsTheChosenPayment() {
        val host = open(2002)
        var chosen: Pair<Boolean, Int>? = null
        // The listener records whether the pay action was confirmed, together with the chosen
        // payment type.
        val offer = VipShortCutXpopup(host).apply { setOnStartPayClickListener { start, type -> chosen = start to type } }
        XPopup.Builder(host).asCustom(offer).show()
        // After 61 seconds of looper time, the countdown's minute field is expected to read 28.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("28", offer.t(R.id.count_down_minute).text.toString())
        // Choosing the wx_pay_layout sets the payment type to 1, which start_pay then reports as
        // confirmed.
        offer.v(R.id.wx_pay_layout).performClick()
        offer.v(R.id.start_pay).performClick()
        assertEquals(true to 1, chosen)
        // Closing reports false with the last chosen type and dismisses the popup.
        offer.v(R.id.xpopup_close).performClick()
        assertEquals(false to 1, chosen)
        assertFalse(offer.isShow)
    }

    @Test
    fun ringPageWithoutEligibilityOpensTheVipCenter() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(RouterPaths.VIP_CENTER).navigation(app)
        // The VIP_CENTER route resolves to SplashVipCenterActivity.
        assertEquals(SplashVipCenterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A null popup in the ring section of servicecenter leaves the ring page without an
        // eligibility popup.
        backend.state.doc("servicecenter").getAsJsonObject("ring").add("popup", JsonNull.INSTANCE)
        ARouter.getInstance().build("/ring/RingSubscribeActivity")
            .with(bundleOf("type" to 1, "unSubscribe_Url" to "https://ring.operator.example/#/unsub?c=1")).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        // The activity class is loaded from the started intent's component, so the test builds
        // whatever activity the route resolved to.
        val ring = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        ring.findViewById<BridgeWebView>(com.elvivan.module.ringring.R.id.webView)!!
            .dispatchHandler("openResultCallback", """{"code":-2}""", null)
        shadowOf(Looper.getMainLooper()).idle()
        // In response, the ring page is expected to start the VIP center for a result.
        assertEquals(SplashVipCenterActivity::class.java.name, shadowOf(ring).nextStartedActivityForResult.intent.component!!.className)
    }
}
