/*
 * Robolectric tests of a banner that has no ad and of the permission dialog, both run on a
 * FragmentActivity built for each test instance. Each test idles the main looper so posted work,
 * toasts and fragment transactions run before the assertions.
 */
package ad

import ad.floating.BannerAdController
import ad.floating.ShortcutDialogs
import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPermissionListBinding
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPermissionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdPlacesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun bannerWithoutAnAdShowsTheLoadErrorAndNoView() {
        var loaded = false
        val banner = BannerAdController(activity, activity, object : BannerAdController.BannerCallback {
            override fun onAdLoaded() { loaded = true }
        })
        // With no ad, the banner must show the load error toast, have no banner view and never
        // call onAdLoaded.
        banner.showBanner(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // utilcode's toast carries its text in its own view
        assertEquals("视频加载失败，请稍后重试！", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text)
        assertNull(banner.getBannerView())
        assertFalse(loaded)
    }

    @Test
    fun permissionDialogShowsEachPermissionAndOpensUsageAccessSettings() {
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Usage access is set to ignored and the overlay permission to granted, so the first row
        // should show its off state and the second its on state.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName, AppOpsManager.MODE_IGNORED)
        ShadowSettings.setCanDrawOverlays(true)
        ShortcutDialogs.showPermissionDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("permissionDialog") as WiPermissionDialogFragment
        // The list is the last child of the dialog's root. It gets a manual measure and layout so
        // RecyclerView creates its row views without a real window.
        val list = (dialog.requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1) as RecyclerView }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // each row wraps its content, so both show at once
        val rows = (0..1).map { i -> WiItemPermissionListBinding.bind(list.getChildAt(i)).let { "${it.item.text}|${it.state.text}" } }
        assertEquals(listOf("查看应用情况|去开启", "悬浮窗权限|已开启"), rows)

        list.scrollToPosition(0)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // After a fresh layout at the top, tapping the first row (usage access) must start the
        // system usage access settings screen.
        list.getChildAt(0).performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }
}
