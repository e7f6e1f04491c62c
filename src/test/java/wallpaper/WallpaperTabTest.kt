package wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.idleUntil
import theme.startBackend
import theme.stopBackend

@RunWith(RobolectricTestRunner::class)
class WallpaperTabTest {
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
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        fun grid(): RecyclerView? {
            val tab = activity.supportFragmentManager.findFragmentByTag("f2") as? WiWallPaperFragment ?: return null
            val home = tab.childFragmentManager.fragments.firstOrNull() ?: return null
            val child = home.childFragmentManager.fragments.filterIsInstance<WiWallpaperChildFragment>().firstOrNull()
            return child?.view?.findViewById(R.id.recyclerView)
        }
        idleUntil { (grid()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f2") is WiWallPaperFragment)
        val list = grid()!!
        assertEquals(listOf("p1", "p2", "p3"), (list.adapter as WiPaperListAdapter).data.map { it.id })

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var started: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiWallPaperDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals(1, started!!.getIntExtra("index", -1))
    }

    @Test
    fun detailSetsAFreeStillPictureThroughWallpaperManager() {
        val json = """[{"id":"p1","imagePic":"${backend.absolute("static/paper_1.png")}","wallpaperType":"1"}]"""
        val intent = Intent().putExtra("jsonData", json).putExtra("index", 0)
        val activity = Robolectric.buildActivity(WiWallPaperDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // the button the page shows, with its label, is the one that sets
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.set_wall_paper)!!
        assertTrue(button.isShown && button.width > 0 && button.height > 0)
        assertEquals("设置壁纸", button.findViewById<TextView>(R.id.tv_set)!!.text)
        button.performClick()
        val shadow = shadowOf(WallpaperManager.getInstance(activity))
        idleUntil { shadow.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertTrue(shadow.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
    }
}
