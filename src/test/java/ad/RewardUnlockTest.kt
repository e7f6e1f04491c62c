/*
 * Checks, against the in-process Backend, that a rewarded ad unlocks a theme item in the widget
 * list only for the interval the server sets. The test points Current.PATH at the backend and
 * clears the Rx plugins, the user store, the AdRoom singleton and AdWidgetHelper's cached
 * intervals. It then loads the intervals through loadAdRecords and shows the ad twice through one
 * loader: first with no reward, then after TTAdSdk.rewardNextAdForTest(). After each step,
 * listed() runs fetchAdInfo again and reads the item's wallpaperType, which the assertions treat
 * as "2" for locked and "1" for unlocked.
 */
package ad

import ad.floating.AdHelper
import ad.floating.AdWidgetHelper
import adroom.AdRoom
import android.content.Context
import app.login.cache.UserInfoManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import backend.Backend
import com.bytedance.sdk.openadsdk.TTAdSdk
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.AdDBBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper
import mvp.BaseView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import urls.Current

@RunWith(RobolectricTestRunner::class)
class RewardUnlockTest {
    /**
     * A backend is started for each test instance; tearDown stops it and puts Current.PATH back to
     * PRODUCTION, so later tests never call a stopped server.
     */
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
    }

    /**
     * Callbacks are posted to the main looper, so each round drains it before checking done again;
     * after 10 s the check fails with the given label.
     */
    private fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The unlock state the list's fetchAdInfo gives the theme item now. */
    private fun listed(context: Context, theme: WiThemeConvertInfo): String? {
        var loaded = false
        // fetchAdInfo writes the unlock state onto the theme object itself and the callback only
        // marks completion, so the field is read after the wait. Type 3 is the same type as the
        // shortened interval row and the AdRoom query.
        AdWidgetHelper.fetchAdInfo(context, 3, listOf(theme), object : AdWidgetHelper.DataCallback {
            override fun <T> onDataLoaded(list: List<T>?) {
                loaded = true
            }
        })
        until("the ad records") { loaded }
        return theme.wallpaperType
    }

    @Test
    fun rewardUnlocksThemeItemUntilItsIntervalRunsOut() {
        Current.PATH = backend.baseUrl
        // Room's work on the io threads, even after tests that made Rx run at once
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        UserInfoManager.kv.clearAll()
        // Sets AdRoom's private static instance to null through reflection, so getInstance builds
        // a new one instead of reusing one from an earlier test.
        AdRoom::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Cleared so that the wait below ends only when loadAdRecords has loaded the intervals
        // again.
        AdWidgetHelper.validAdInfos = null
        // Sets the type-3 interval to 1 second in the backend's state, so expiry happens inside
        // the final 2.1 s sleep.
        backend.state.table("ad-intervals").first { it.get("type").asString == "3" }.addProperty("intervalTime", 1)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view lends the activity as lifecycle owner and context; its loading and message
        // hooks do nothing.
        val view = object : BaseView {
            override fun bindLifecycleOwner(): LifecycleOwner = activity
            override fun getMyContext(): Context = activity
            override fun showLoading(msg: String?) {}
            override fun showLoading(msg: String?, cancelable: Boolean) {}
            override fun hideLoading() {}
            override fun showSuccess(message: String?) {}
            override fun showFailed(message: String?) {}
        }
        AdWidgetHelper.loadAdRecords(view)
        until("the unlock intervals") { AdWidgetHelper.validAdInfos != null }

        // Starts as an advertising item in the locked state "2".
        val theme = WiThemeConvertInfo().apply { id = "t1"; isAdvertising = true; wallpaperType = "2" }
        val launcher = WiBindingHelper(activity)
        val bean = BizMemberBean.Builder().setFunctionPage("主题详情页").setFunction("主题详情页").setFunctionId(1309L).build()
        val record = AdBean.Builder().setMemberType(2).setItemId("t1").setTypeFunction(3)
        var granted = 0
        var reported = 0
        // Counts into reported; in the rewarded case the reward is expected here exactly once
        // while onGranted stays at zero.
        val loader = AdHelper.createAdLoader(view, record, activity, activity, object : AdHelper.ErrorCallback {
            override fun onError(code: Int) { reported++ }
        })
        val callback = object : AdHelper.AdCallback {
            override fun onGranted() { granted++ }
            override fun onDenied() {}
            override fun onCancel() {}
        }

        // no reward from the stand-in: nothing is reported or written, the item stays locked
        AdHelper.showAd(view, activity, launcher, theme, loader, bean, callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, granted + reported)
        assertTrue(backend.state.table("ad-calls").isEmpty())
        assertEquals("2", listed(activity, theme))

        // the test's reward reaches the caller once (the loader's listener), the server's time is
        // written to the ad database, the item is unlocked
        TTAdSdk.rewardNextAdForTest()
        AdHelper.showAd(view, activity, launcher, theme, loader, bean, callback)
        // Waits for both the loader's callback and the backend's ad-calls row, since they arrive
        // asynchronously.
        until("the reward") { reported == 1 && backend.state.table("ad-calls").size == 1 }
        assertEquals(0, granted)
        until("the ad record") { listed(activity, theme) == "1" }
        // The stored updateTime must equal this server time, which shows the local record takes
        // the server's clock rather than the device's.
        val time = backend.state.table("ad-calls")[0].get("time").asLong
        var rows: List<AdDBBean>? = null
        AdRoom.getInstance(activity).getAdsByType(3).subscribe { it -> rows = it }
        until("the rows") { rows != null }
        assertEquals(time.toString(), rows!!.single().updateTime)

        // two seconds later the one-second interval has run out
        Thread.sleep(2100)
        // 2100 ms is past the 1-second interval, so the item reads as locked "2" again.
        assertEquals("2", listed(activity, theme))
    }
}
