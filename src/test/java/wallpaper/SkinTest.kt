/*
 * Drives the skin flow under Robolectric against a local backend: from the main screen's wallpaper
 * page it opens the skin list, then the skin detail, applies a skin and checks the saved settings
 * and the floating overlay. The state the tests share is global: the "app_settings" preferences,
 * the static member flag, the AdRoom singleton and the backend's tables. For that reason setUp and
 * tearDown reset it around every test. The screens load and save on background threads, so each
 * step waits on the main looper with idleUntil or settle before asserting.
 */
package wallpaper

import adroom.AdRoom
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppSettings
import app.login.cache.UserInfoManager
import backend.Backend
import callbacks.ListCallbackFactory
import com.blankj.utilcode.util.SPUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPermissionDialogFragment
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiSkinFloatView
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.time.Duration
import theme.idleUntil
import theme.startBackend
import theme.stopBackend

/** QQ/WeChat skins: opened from the wallpaper tab's skin list, applied behind the VIP/reward-ad gate, shown by the overlay. */
@RunWith(RobolectricTestRunner::class)
class SkinTest {
    /**
     * A new backend is started in setUp and stopped in tearDown; its state tables record what the
     * app sent, such as "ad-calls".
     */
    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * earlier.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before any activity is built, so the lists they fetch come from this backend's
        // tables.
        backend = startBackend()
        // Room's work on the io threads, even after tests that made Rx run at once
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Clearing the settings file drops any skin, paths and alpha an earlier test applied, so
        // isSkinApplied starts false.
        SPUtils.getInstance("app_settings").clear()
        // The flag is static; left true, it would let the non-VIP ad gate pass without an ad.
        UserInfoManager.isMember = false
        // Nulls the private static instance field through reflection, so no AdRoom kept from an
        // earlier test is reused here.
        AdRoom::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // usage access is granted; the overlay permission is up to each test
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun tearDown() {
        // Cleared again afterwards, so later tests in the same process do not see an applied skin.
        SPUtils.getInstance("app_settings").clear()
        UserInfoManager.isMember = false
        stopBackend(backend)
    }

    /**
     * Runs queued main-thread work, waits 200 ms of real time for background threads, then runs
     * what they posted back; one idle alone would miss work posted after it.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the view by id on an activity or inside a view and clicks it; a missing id fails with
     * a NullPointerException, and any other receiver fails with a ClassCastException.
     */
    private fun Any.click(id: Int) = (if (this is android.app.Activity) findViewById<View>(id) else (this as View).findViewById(id))!!.performClick()

    @Test
    fun skinFromTheWallpaperTabIsAppliedAfterARewardedAdAndShownOverQq() {
        // With overlay drawing granted up front, the apply step is not diverted to the permission
        // guide that the second test reaches.
        ShadowSettings.setCanDrawOverlays(true)
        // Sets backend wallpaper k2 to type "2", the type this test expects to go through the
        // rewarded ad.
        backend.state.table("wallpapers").first { it.get("id").asString == "k2" }.addProperty("wallpaperType", "2")
        val main = Robolectric.buildActivity(WiMainActivity::class.java).setup()
        // Page index 2 is the wallpaper tab; ViewPager2's fragment adapter tags its fragments "f"
        // plus the item id, hence "f2".
        main.get().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        fun tab() = main.get().supportFragmentManager.findFragmentByTag("f2") as? WiWallPaperFragment
        // The tab's fragment is attached after the page switch, so the test polls until its view
        // exists.
        idleUntil { tab()?.view != null }
        tab()!!.requireView().click(R.id.tvSkin)
        // Built from the intent the main activity actually started, so the skin list gets the real
        // extras.
        val skins = Robolectric.buildActivity(WiSkinActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        fun grid() = skins.get().window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until both skins have loaded from the backend; position 1 is the second.
        idleUntil { (grid()?.adapter?.itemCount ?: 0) == 2 }
        grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(skins.get()).nextStartedActivity
        assertEquals(WiSkinDetailActivity::class.java.name, started.component!!.className)
        val detail = Robolectric.buildActivity(WiSkinDetailActivity::class.java, started).setup()
        val page = detail.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))  // the pager's delayed jump to the tapped skin
        // Position 1 shows the detail opened on the tapped skin, which was passed through the
        // intent.
        assertEquals(1, page.findViewById<ViewPager2>(R.id.viewPaper)!!.currentItem)

        page.click(R.id.wx_app)  // WeChat off: the skin goes to QQ only
        // Progress 60 is saved as alpha 0.6, as the QQ alpha assertion below shows.
        page.findViewById<SeekBar>(R.id.seek_bar)!!.progress = 60
        // an ad skin for a non-VIP user goes through the rewarded ad; the stand-in gives no reward
        page.click(R.id.setSkin)
        // With no reward granted, nothing is saved, which the next assertion checks.
        settle()
        assertFalse(AppSettings.isSkinApplied())

        // Arms the next rewarded ad to report a reward, so the second tap reaches the apply step.
        TTAdSdk.rewardNextAdForTest()
        page.click(R.id.setSkin)
        // Waits for both the saved skin and the one recorded ad unlock, since both land after the
        // click returns.
        idleUntil { AppSettings.isSkinApplied() && backend.state.table("ad-calls").size == 1 }
        // The saved path is the backend's absolute address for the skin video.
        val video = backend.absolute("static/skin_video_1.mp4")
        assertTrue(AppSettings.isSkinApplied())
        assertEquals(video, AppSettings.getQqSkinPath())
        assertEquals(0.6f, AppSettings.getQqSkinAlpha())
        // WeChat was switched off before applying, so only the QQ skin is enabled.
        assertFalse(AppSettings.isWxSkinEnabled())
        assertEquals(1, backend.state.table("ad-calls").size)

        // the watchdog's foreground-app listener: over QQ the overlay plays the skin at its alpha
        val overlay = ListCallbackFactory.create()!!
        // Reporting QQ as the foreground app makes the listener add a WiSkinFloatView, which is
        // read back through the window manager's Robolectric shadow.
        overlay.onForegroundAppChanged(app, ListCallbackFactory.QQ_PACKAGE)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // single() fails if the overlay was added twice or not at all.
        val float = windows.views.filterIsInstance<WiSkinFloatView>().single()
        assertEquals(0.6f, float.floatParams.alpha)
        assertEquals(video, float.binding!!.videoView.player!!.url)
        overlay.onForegroundAppChanged(app, ListCallbackFactory.WX_PACKAGE)
        // WeChat is disabled for this skin, so switching to it hides the overlay.
        assertFalse(float.isShowing)

        // Destroyed in the reverse order of creation.
        detail.destroy()
        skins.destroy()
        main.destroy()
    }

    @Test
    fun vipNeedsNoAdButWithoutTheOverlayPermissionGetsThePermissionGuide() {
        // A member skips the ad, so the only gate left is the overlay permission.
        UserInfoManager.isMember = true
        val picture = backend.absolute("static/paper_5.png")
        // One VIP skin (type "3") with a still picture; the detail reads it from the "jsonData"
        // extra and opens at "index" 0.
        val json = """[{"id":"k1","imagePic":"$picture","wallpaperType":"3","previewAlpha":0.4}]"""
        val detail = Robolectric.buildActivity(
            WiSkinDetailActivity::class.java, Intent().putExtra("jsonData", json).putExtra("index", 0)
        ).setup()
        val page = detail.get()
        settle()

        // This test has not granted overlay drawing, so the click shows the permission guide
        // instead of applying.
        page.click(R.id.setSkin)
        // The dialog is committed by a posted transaction, hence the polling on its tag.
        idleUntil { page.supportFragmentManager.findFragmentByTag("permissionDialog") != null }
        val guide = page.supportFragmentManager.findFragmentByTag("permissionDialog") as WiPermissionDialogFragment
        assertFalse(AppSettings.isSkinApplied())
        // each row wraps its content, so the overlay row below the usage row shows in the list
        val rows = (guide.requireView() as android.view.ViewGroup).getChildAt(1) as RecyclerView  // under the title
        // Position 1 is the overlay row; it must be laid out, visible and end within the list's
        // height, not pushed below it.
        val overlayRow = rows.findViewHolderForAdapterPosition(1)?.itemView
        assertTrue(overlayRow != null && overlayRow.isShown && overlayRow.bottom <= rows.height)

        // Once the permission is granted, the same click applies the skin.
        ShadowSettings.setCanDrawOverlays(true)
        page.click(R.id.setSkin)
        idleUntil { AppSettings.isSkinApplied() }
        assertEquals(picture, AppSettings.getQqSkinPath())
        // WeChat was never switched off, so the picture goes to both QQ and WeChat.
        assertEquals(picture, AppSettings.getWxSkinPath())
        // Applying a skin as a member records no ad unlock.
        assertTrue(backend.state.table("ad-calls").isEmpty())
        detail.destroy()
    }
}
