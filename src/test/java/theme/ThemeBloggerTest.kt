/*
 * Opens the theme author page for author a1 against a local Backend and checks its list and what a
 * tap on a theme does. The author arrives as JSON in the userInfo extra, and the page loads that
 * author's themes. A tap downloads the theme's icon zip and unpacks it into the cache before
 * starting the detail. When the zip cannot be unpacked, the tap only shows a toast and starts
 * nothing.
 */
package theme

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeBloggerActivity
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeDetailActivity
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemUserInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import java.io.File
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
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ThemeBloggerTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = stopBackend(backend)

    private fun openAuthor(): WiThemeBloggerActivity {
        val user = WiItemUserInfo().apply { authorId = "a1"; categoryId = "1"; authorName = "小鹿" }
        val intent = Intent(RuntimeEnvironment.getApplication(), WiThemeBloggerActivity::class.java)
            .putExtra("userInfo", GsonUtils.toJson(user))
        return Robolectric.buildActivity(WiThemeBloggerActivity::class.java, intent).setup().get()
    }

    @Test
    fun authorPageListsTheAuthorsThemesAndATapOpensTheDetailWithItsZipsInTheCache() {
        val activity = openAuthor()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = list.adapter as WiThemeListAdapter
        // The list holds a leading item of type 1, followed by themes of type 0; only t1 and t3
        // are listed.
        idleUntil { adapter.data.size == 3 }
        assertEquals(listOf(1, 0, 0), adapter.data.map { it.itemType })
        assertEquals(listOf("t1", "t3"), adapter.data.drop(1).map { it.id })

        // Position 1 is the first theme, t1, which comes right after the leading item.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var started: Intent? = null
        // nextStartedActivity takes the start off the queue, so it is kept in started as soon as
        // it appears.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiThemeDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("t1", started!!.getStringExtra("currentId"))
        // The icon path is made absolute with the backend's base URL.
        assertEquals(backend.baseUrl + "static/theme_t1_icons.zip", started!!.getStringExtra("themeIcon"))
        val theme = GsonUtils.fromJson(started!!.getStringExtra("themeJson"), WiThemeConvertInfo::class.java)
        assertEquals("a1", theme.userInfo!!.authorId)
        val icons = File(activity.cacheDir, "Theme/theme_t1_icons")
        // The zip was unpacked under cacheDir/Theme, into a folder named after it, before the
        // detail started.
        assertTrue(File(icons, "Clock.png").isFile)
    }

    @Test
    fun aThemeWhoseIconPackCannotBeFetchedDoesNotOpen() {
        // Without the overlay permission the toast can be read as a system toast.
        ShadowSettings.setCanDrawOverlays(false)
        // Pointing t1's icon pack at static/missing.zip makes the unpack step fail, as the toast
        // below shows.
        backend.state.table("themes").first { it.get("id").asString == "t1" }.addProperty("themeIcon", "static/missing.zip")
        val activity = openAuthor()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 3 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { latestToastText() != null }
        assertEquals("数据zip解压失败", latestToastText())
        // No detail starts after a failed unpack.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
