/*
 * Exercises the wallpaper tab and the wallpaper detail screen under Robolectric against a local
 * backend. The first test reaches the grid through nested fragments, checks the listed ids and the
 * per-cell show reports the backend recorded, then follows a tap to the detail intent. The other
 * tests build WiWallPaperDetailActivity directly from a JSON extra. They read the system wallpaper
 * back from the WallpaperManager shadow to cover a free picture and the VIP and ad gates.
 */
package wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login.cache.UserInfoManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.idleUntil
import theme.startBackend
import theme.stopBackend

@RunWith(RobolectricTestRunner::class)
class WallpaperTabTest {
    /**
     * Restarted for every test; its tables collect the app's reports, such as "wallpaper-shows"
     * and "ad-calls".
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = stopBackend(backend)

    @Test
    fun wallpaperTabListsTheBackendsWallpapersAndATapOpensTheDetail() {
        val activity = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        // Page 2 is the wallpaper tab, which ViewPager2's fragment adapter tags "f2".
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        // Returns null at any level not yet created, so idleUntil can poll it while the fragments
        // attach one after another.
        fun grid(): RecyclerView? {
            val tab = activity.supportFragmentManager.findFragmentByTag("f2") as? WiWallPaperFragment ?: return null
            // The tab first hosts a child fragment; the grid sits in a WiWallpaperChildFragment
            // beneath that one.
            val home = tab.childFragmentManager.fragments.firstOrNull() ?: return null
            val child = home.childFragmentManager.fragments.filterIsInstance<WiWallpaperChildFragment>().firstOrNull()
            return child?.view?.findViewById(R.id.recyclerView)
        }
        idleUntil { (grid()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f2") is WiWallPaperFragment)
        val list = grid()!!
        // The adapter keeps the backend's order p1, p2, p3.
        assertEquals(listOf("p1", "p2", "p3"), (list.adapter as WiPaperListAdapter).data.map { it.id })
        // each cell laid out on the screen is reported as shown, with the list's type and category
        idleUntil { backend.state.table("wallpaper-shows").size >= list.childCount }
        // Positions arrive as strings in no fixed order, so they are sorted before comparing; with
        // three cells laid out, the expected list is "0", "1", "2".
        val shows = backend.state.table("wallpaper-shows").map { it.get("position").asString }
        assertEquals((0 until list.childCount).map { "$it" }, shows.sorted())
        // Every report must carry the list's type "fromWallPaper" and category "w1".
        assertTrue(backend.state.table("wallpaper-shows").all { it.get("type").asString == "fromWallPaper" && it.get("categoryId").asString == "w1" })

        // Tapping the second cell should pass its position as the "index" extra.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var started: Intent? = null
        // The start is posted, so the test polls and keeps the first intent it sees.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiWallPaperDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals(1, started!!.getIntExtra("index", -1))
    }

    @Test
    fun detailSetsAFreeStillPictureThroughWallpaperManager() {
        // One free still picture (type "1") served by the backend, opened at index 0.
        val json = """[{"id":"p1","imagePic":"${backend.absolute("static/paper_1.png")}","wallpaperType":"1"}]"""
        val intent = Intent().putExtra("jsonData", json).putExtra("index", 0)
        val activity = Robolectric.buildActivity(WiWallPaperDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The page's holder exists only after layout, so the test waits for it.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // the button the page shows, with its label, is the one that sets
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.set_wall_paper)!!
        // A zero width or height would mean the button exists but is not what the user sees.
        assertTrue(button.isShown && button.width > 0 && button.height > 0)
        // The text is compared with the exact label the page shows.
        assertEquals("设置壁纸", button.findViewById<TextView>(R.id.tv_set)!!.text)
        button.performClick()
        val shadow = shadowOf(WallpaperManager.getInstance(activity))
        // The set runs after the click returns, so the test polls until a system wallpaper bitmap
        // appears.
        idleUntil { shadow.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertTrue(shadow.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
    }

    /** Taps the detail's 设置壁纸 on a page showing this one wallpaper. */
    private fun tapSet(id: String, type: String) {
        // Every call uses the same picture file and marks it as advertising; only the id and type
        // vary.
        val json = """[{"id":"$id","imagePic":"${backend.absolute("static/paper_1.png")}","wallpaperType":"$type","isAdvertising":true}]"""
        // A new detail activity is built for each tap, with no "index" extra.
        val activity = Robolectric.buildActivity(WiWallPaperDetailActivity::class.java, Intent().putExtra("jsonData", json)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.set_wall_paper)!!.performClick()
        // Idles, waits 300 ms of real time for background work, then idles again so its posted
        // results run.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun vipAndAdWallpapersMeetTheGateAndAreSetOnlyAfterARewardOrAsAMember() {
        // The shadow keeps the last bitmap set, so it is read before and after each tap.
        val shadow = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
        fun wallpaper() = shadow.getBitmap(WallpaperManager.FLAG_SYSTEM)
        // The flag is global, so it is set to guest explicitly and restored in finally.
        UserInfoManager.isMember = false
        try {
            // a guest: neither a VIP nor an ad wallpaper is set (the ad stand-in gives no reward)
            tapSet("p3", "3")
            tapSet("p2", "2")
            // Neither the VIP nor the unrewarded ad wallpaper reached WallpaperManager.
            assertNull(wallpaper())
            // a watched ad sets the ad wallpaper and records its unlock
            TTAdSdk.rewardNextAdForTest()
            tapSet("p2", "2")
            // Waits for both the wallpaper and the one ad unlock record.
            idleUntil { wallpaper() != null && backend.state.table("ad-calls").size == 1 }
            // Every tap uses the same picture, so only a new bitmap object shows that another set
            // happened; the comparison is by identity.
            val rewarded = wallpaper()
            assertTrue(rewarded != null)
            assertEquals(1, backend.state.table("ad-calls").size)
            // a member sets a VIP wallpaper at once, without an ad
            UserInfoManager.isMember = true
            tapSet("p3", "3")
            // The member's set replaces the bitmap with a new object.
            idleUntil { wallpaper() !== rewarded }
            assertTrue(wallpaper() !== rewarded)
            // Still one ad call: setting a VIP wallpaper as a member records none.
            assertEquals(1, backend.state.table("ad-calls").size)
        } finally {
            UserInfoManager.isMember = false
        }
    }
}
