/*
 * Tests the theme tab of the main activity, page 1 of its ViewPager2. openTab switches to that
 * page, and openList waits until the first category page's list has rows. The backend replacement
 * serves the categories and themes, and the tests edit its tables before opening the tab. The
 * tests cover the rows' content and layout, opening the detail and "mine" screens, the retry panel
 * while a request hangs, the insertion of an ad row, and the handling of an icon pack that fails
 * to unpack.
 */
package theme

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppConfig
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeDetailActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeMineActivity
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeChildFragment
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeFragment
import helper.LoginView
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import urls.Current
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeTabTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() {
        // Clears the ad info held by AppConfig, so that an ad configuration set up by one test
        // does not reach the next.
        AppConfig.setBizAdInfo(null)
        stopBackend(backend)
    }

    /**
     * The fragment is nullable because the page may not exist yet right after currentItem changes;
     * callers poll for it.
     */
    private fun openTab(): Pair<WiMainActivity, WiThemeFragment?> {
        val activity = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // by default equals the position, so "f1" is page 1.
        return activity to activity.supportFragmentManager.findFragmentByTag("f1") as? WiThemeFragment
    }

    /** The theme tab's first category page, once its list has rows. */
    private fun openList(): Pair<WiMainActivity, RecyclerView> {
        val activity = openTab().first
        var child: WiThemeChildFragment? = null
        // Each poll looks the fragments up again, because they may not exist yet when the poll
        // starts.
        idleUntil {
            // the category pages are laid out on the next frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val tab = activity.supportFragmentManager.findFragmentByTag("f1") as? WiThemeFragment
            // The first WiThemeChildFragment among the tab's children is taken as the first
            // category page.
            child = tab?.childFragmentManager?.fragments?.filterIsInstance<WiThemeChildFragment>()?.firstOrNull()
            (child?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        // If the wait times out without a child fragment, child!! fails here rather than returning
        // an empty list.
        return activity to child!!.requireView().findViewById(R.id.recyclerView)!!
    }

    @Test
    fun themeTabListsTheBackendsCategoriesAndThemesAndATapOpensTheDetail() {
        val (activity, list) = openList()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f1") is WiThemeFragment)
        // The backend's two themes arrive in its order, t1 then t2.
        assertEquals(listOf("t1", "t2"), (list.adapter as WiThemeListAdapter).data.map { it.id })
        // the row's name, author and use count each have a place of their own
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Each view's window position and size form a Rect, so the title, author and use count can
        // be checked for overlap.
        val boxes = listOf(R.id.title, R.id.avatarName, R.id.like_count).map { id ->
            val v = row.findViewById<View>(id)!!
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        }
        // An empty Rect means zero width or height, that is, a view that was never given any
        // space.
        assertFalse(boxes.any { it.isEmpty })
        // Checks each pair once, with i < j: three boxes give three pairs.
        for (i in boxes.indices) for (j in i + 1 until boxes.size) assertFalse(Rect.intersects(boxes[i], boxes[j]))

        row.performClick()
        var started: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first one found is stored in
        // started, not fetched again.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiThemeDetailActivity::class.java.name, started!!.component!!.className)
        // The detail screen receives the tapped theme's id in the extra currentId.
        assertEquals("t1", started!!.getStringExtra("currentId"))

        // my themes, top right
        val mine = activity.findViewById<ImageView>(R.id.tvRight)!!
        // At this top-right spot tvRight is an ImageView, and it has to show an image.
        assertNotNull(mine.drawable)
        mine.performClick()
        assertEquals(WiThemeMineActivity::class.java.name, shadowOf(activity).nextStartedActivity!!.component!!.className)
    }

    @Test
    fun theRetryPanelStaysHiddenWhileTheCategoriesAreOnTheirWay() {
        // ServerSocket(0) binds a free port; the system accepts connections on it but nothing
        // reads or answers, so the request stays pending until use closes the socket.
        ServerSocket(0).use { silent ->  // takes the request and never answers
            Current.PATH = "http://127.0.0.1:${silent.localPort}/"
            val (activity, _) = openTab()
            fun tab() = activity.supportFragmentManager.findFragmentByTag("f1") as? WiThemeFragment
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); tab()?.view != null }
            // While the categories request is still pending, NetContainer stays hidden.
            assertEquals(View.GONE, tab()!!.requireView().findViewById<View>(R.id.NetContainer)!!.visibility)
        }
    }

    @Test
    fun theAdConfigsFeedPlaceGivesTheListAnAdRowAfterEverySixThemes() {
        // Five deep copies of t1, with ids c0 to c4 and sort 0, bring the category to seven
        // themes; deepCopy keeps each added row from sharing its JsonObject with t1.
        val t1 = backend.state.table("themes").first { it.get("id").asString == "t1" }
        repeat(5) { n -> backend.state.table("themes").add(t1.deepCopy().apply { addProperty("id", "c$n"); addProperty("sort", 0) }) }
        // the launch chain stores the ad config of a guest
        LoginView.ConfigStore.saveAdConfig(backend.state.doc("ad-config").getAsJsonObject("default"))

        val (_, list) = openList()
        val rows = (list.adapter as WiThemeListAdapter).data
        // Seven themes plus one ad row give eight rows: six themes of type 0, the ad row of type 2
        // at index 6, then the seventh theme.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 2, 0), rows.map { it.type })
        // The ad row is scrolled to, because only visible rows get view holders.
        list.scrollToPosition(6)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.findViewHolderForAdapterPosition(6) != null }
        // An attached view holder means the ad row actually got a place in the list.
        assertTrue(list.findViewHolderForAdapterPosition(6)!!.itemView.isAttachedToWindow)
    }

    @Test
    fun aThemeWhoseIconPackCannotBeUnpackedSaysSoAndDoesNotOpen() {
        ShadowSettings.setCanDrawOverlays(false) // toasts are system toasts only without the overlay permission
        // Points t1's icon pack at a file the backend does not have, so fetching or unpacking it
        // fails.
        backend.state.table("themes").first { it.get("id").asString == "t1" }.addProperty("themeIcon", "static/missing.zip")
        val (activity, list) = openList()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { latestToastText() != null }
        assertEquals("数据zip解压失败", latestToastText())
        // After the failure toast, no detail screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
