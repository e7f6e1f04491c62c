package theme

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeDetailActivity
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeChildFragment
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeTabTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = stopBackend(backend)

    @Test
    fun themeTabListsTheBackendsCategoriesAndThemesAndATapOpensTheDetail() {
        val activity = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        var child: WiThemeChildFragment? = null
        idleUntil {
            // the category pages are laid out on the next frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val tab = activity.supportFragmentManager.findFragmentByTag("f1") as? WiThemeFragment
            child = tab?.childFragmentManager?.fragments?.filterIsInstance<WiThemeChildFragment>()?.firstOrNull()
            (child?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f1") is WiThemeFragment)
        val list = child!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("t1", "t2"), (list.adapter as WiThemeListAdapter).data.map { it.id })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var started: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiThemeDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("t1", started!!.getStringExtra("currentId"))
    }
}
