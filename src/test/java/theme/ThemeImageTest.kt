/*
 * Exercises the theme preview and the screens around it: the detail banner, the detail's title
 * bar, and the set-theme button for free, ad and VIP themes. open builds each activity and records
 * its controller, so tearDown can pause, stop and destroy it. VIP status is reset before and after
 * each test. theme builds the same t1 theme with three copies of one backend image as covers, and
 * openPreview wraps that theme for the preview screen. Started activities are read from shadows,
 * where each nextStartedActivity call takes one start off the queue.
 */
package theme

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adroom.AdRoom
import app.login.cache.UserInfoManager
import backend.Backend
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elvivan.lib_vip.activity.SplashVipCenterActivity
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeDetailActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeImageActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeResourceActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeSettingActivity
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeBannerView
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeImageBannerView
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import support.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeImageTest {
    private lateinit var backend: Backend
    /**
     * Controllers of every activity built in this test, destroyed in tearDown so none outlives the
     * test.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = startBackend()
        UserInfoManager.setVip(false)
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        UserInfoManager.setVip(false)
        stopBackend(backend)
    }

    /** A theme of [type] (1 free, 2 ad, 3 VIP) with three covers. */
    private fun theme(type: String) = WiThemeConvertInfo().apply {
        id = "t1"
        wallpaperType = type
        bgImg = backend.baseUrl + "static/theme_t1.png"
        // Three covers, all the same image; bgImg is nullable, hence the !!.
        coverImg = MutableList(3) { bgImg!! }
    }

    private fun <A : android.app.Activity> open(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    private fun openPreview(type: String): WiThemeImageActivity {
        // itemType 0, the type the themes have in the author list; position 1 goes along as an
        // extra.
        val item = WiItemThemeInfo.Builder().itemType(0).coverInfo(theme(type)).build()
        return open(WiThemeImageActivity::class.java, Intent(context, WiThemeImageActivity::class.java)
            .putExtra("themeInfoJson", GsonUtils.toJson(item)).putExtra("position", 1))
    }

    /** Waits for [done] over the next frames (pages are laid out on them). */
    private fun onFrames(done: () -> Boolean) = waitFor {
        // support.waitFor only idles without moving the clock, so each check advances it 20 ms to
        // let frames be laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    @Test
    fun aCoverTappedInTheDetailOpensThePreviewAtThatCover() {
        val detail = open(WiThemeDetailActivity::class.java, Intent(context, WiThemeDetailActivity::class.java)
            .putExtra("currentId", "t1").putExtra("themeJson", GsonUtils.toJson(theme("1"))))
        val banner = detail.findViewById<WiThemeBannerView>(R.id.themeBannerView)!!.bannerView!!
        // The banner must hold all three covers before a page can be chosen.
        waitFor { banner.itemCount == 3 }
        banner.viewPager.setCurrentItem(3, false) // the third cover
        // ViewPager2 keeps its pages in a RecyclerView, its first child.
        val pages = banner.viewPager.getChildAt(0) as RecyclerView
        onFrames { pages.findViewHolderForAdapterPosition(3) != null }
        pages.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val started = shadowOf(detail).nextStartedActivity!!
        assertEquals(WiThemeImageActivity::class.java.name, started.component!!.className)
        val preview = open(WiThemeImageActivity::class.java, started)
        val shown = preview.findViewById<WiThemeImageBannerView>(R.id.banner_view)!!.bannerView!!
        assertEquals(3, shown.itemCount)
        // Banner position 3 arrives in the preview as currentItem 2, the zero-based index of the
        // third cover, with all three covers shown.
        assertEquals(2, shown.currentItem)
    }

    @Test
    fun setThemeAsVipOpensTheThemeSetting() {
        UserInfoManager.setVip(true)
        val preview = openPreview("3")
        preview.findViewById<View>(R.id.setThemeButton)!!.performClick()

        val started = shadowOf(preview).nextStartedActivity!!
        assertEquals(WiThemeSettingActivity::class.java.name, started.component!!.className)
        // The setting page gets the whole theme as JSON under the extra key themeCovertInfo.
        assertEquals("t1", GsonUtils.fromJson(started.getStringExtra("themeCovertInfo"), WiThemeConvertInfo::class.java).id)
    }

    @Test
    fun setThemeForANonMemberMeetsTheRewardAdAndOneRewardOpensTheSettingOnce() {
        // Room's work on the io threads, even after tests that made Rx run at once
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Clearing AdRoom's static instance field through reflection keeps an instance from an
        // earlier test out of this one.
        AdRoom::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ShadowSettings.setCanDrawOverlays(false) // toasts are system toasts only without the overlay permission
        val preview = openPreview("2")
        preview.findViewById<View>(R.id.setThemeButton)!!.performClick()

        // Without a reward the ad fails to load: there is only a toast, and nothing starts.
        idleUntil { latestToastText() != null }
        assertEquals("视频加载失败，请稍后重试！", latestToastText())
        assertNull(shadowOf(preview).nextStartedActivity)

        // With the next ad set to reward, one click opens the setting exactly once: peek leaves
        // the start queued, and finding nothing on the second read shows there was no other start.
        TTAdSdk.rewardNextAdForTest()
        preview.findViewById<View>(R.id.setThemeButton)!!.performClick()
        idleUntil { shadowOf(preview).peekNextStartedActivity() != null }
        assertEquals(WiThemeSettingActivity::class.java.name, shadowOf(preview).nextStartedActivity!!.component!!.className)
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun setThemeOnAVipThemeAsANonMemberOpensTheMemberPageAndTheSettingOnceAMember() {
        val preview = openPreview("3")
        preview.findViewById<View>(R.id.setThemeButton)!!.performClick()

        val member = shadowOf(preview).nextStartedActivity!!
        assertEquals(SplashVipCenterActivity::class.java.name, member.component!!.className)
        // The member page receives functionId 1310, and nothing else is started.
        assertEquals(1310L, member.getLongExtra("functionId", 0))
        assertNull(shadowOf(preview).nextStartedActivity)

        // the member page opens the membership and finishes with RESULT_OK
        UserInfoManager.setVip(true)
        shadowOf(preview).receiveResult(member, Activity.RESULT_OK, null)
        // Idling lets any work posted on receiving the result run before the next start is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WiThemeSettingActivity::class.java.name, shadowOf(preview).nextStartedActivity!!.component!!.className)
    }

    @Test
    fun theDetailsTitleBarShowsBackAndThemeResourcesAndBothWork() {
        val detail = open(WiThemeDetailActivity::class.java, Intent(context, WiThemeDetailActivity::class.java)
            .putExtra("currentId", "t1").putExtra("themeJson", GsonUtils.toJson(theme("1"))))
        val bar = detail.findViewById<TitleBar>(R.id.I11IiI1lIil)!!
        assertEquals("返回", bar.leftView.text.toString())
        // Index 0 of compoundDrawables is the left drawable, so the back text has an icon beside
        // it.
        assertNotNull(bar.leftView.compoundDrawables[0])
        assertEquals("主题资源", bar.rightView.text.toString())

        bar.rightView.performClick()
        val started = shadowOf(detail).nextStartedActivity!!
        assertEquals(WiThemeResourceActivity::class.java.name, started.component!!.className)
        bar.leftView.performClick()
        // The left view finishes the detail.
        assertTrue(detail.isFinishing)
    }
}
