/*
 * Tests the theme setting screen, which receives a theme as JSON in an intent extra and pins
 * launcher shortcuts that use the theme's icons. setUp starts the backend and installs a clock app
 * with a launcher activity. openSetting builds a theme with one icon for that installed app and
 * one for an app that is not installed. One test taps the set-icon action and checks the pinned
 * shortcut and the saved theme. The other checks that the uninstalled app's icon cannot be
 * selected.
 */
package theme

import android.content.Intent
import android.content.pm.ShortcutManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeSettingActivity
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiItemIconCheckAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIconInfo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ThemeSettingTest {
    private lateinit var backend: Backend
    /**
     * A getter, so that each access returns the Application of the current test, because
     * Robolectric creates a new one per test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = startBackend()
        // Gives the installed icon a real package with a launcher entry to point its shortcut at.
        installLauncherApp("com.example.clock", "Clock")
    }

    @After
    fun tearDown() = stopBackend(backend)

    /**
     * The installed flag sets isSelected and packageName together: an uninstalled icon starts
     * unselected and has no package.
     */
    private fun icon(name: String, installed: Boolean) = WiThemeIconInfo().apply {
        this.name = name
        // Copies a PNG from the backend's static data into the cache directory, so each icon's
        // path names a readable file; the source path is relative to the test's working directory.
        path = File(context.cacheDir, "$name.png").apply {
            writeBytes(File("stubs/backend/data/static/theme_t1.png").readBytes())
        }.path
        isInstall = installed
        isSelected = installed
        packageName = if (installed) "com.example.clock" else null
    }

    private fun openSetting(): WiThemeSettingActivity {
        val info = WiThemeConvertInfo().apply {
            id = "t1"
            // The background is served by the local backend, because its base URL prefixes the
            // path.
            bgImg = backend.baseUrl + "static/theme_t1.png"
            // Order matters: Clock is position 0 and Camera is position 1 in the icon grid that
            // the second test taps.
            themeIcon = mutableListOf(icon("Clock", true), icon("Camera", false))
        }
        val intent = Intent(context, WiThemeSettingActivity::class.java)
            .putExtra("themeCovertInfo", GsonUtils.toJson(info))
        return Robolectric.buildActivity(WiThemeSettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun settingIconsPinsTheChosenInstalledAppWithTheThemeIconAndKeepsTheTheme() {
        val activity = openSetting()
        activity.findViewById<TextView>(R.id.tvSetIcon)!!.performClick()

        // Robolectric's ShortcutManager records the shortcuts requested for pinning, so they can
        // be read back here.
        val pinned = context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        // Only the installed icon is pinned, and its id joins "theme_", the theme id and the
        // package: t1 and com.example.clock give theme_t1_com.example.clock.
        assertEquals(listOf("theme_t1_com.example.clock"), pinned.map { it.id })
        // The shortcut intent may name its target either by package or by explicit component;
        // either way it has to be the clock app.
        assertEquals("com.example.clock", pinned[0].intent!!.`package` ?: pinned[0].intent!!.component!!.packageName)
        // The theme is saved to the backend asynchronously, so the table is polled before it is
        // read.
        idleUntil { backend.state.table("user-themes").isNotEmpty() }
        assertEquals("t1", backend.state.table("user-themes")[0].get("themeId").asString)
    }

    @Test
    fun anIconOfAnAppNotInstalledCannotBeChosen() {
        ShadowSettings.setCanDrawOverlays(false) // toasts are system toasts only without the overlay permission
        val activity = openSetting()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Outer row 1 holds the icon grid; it is scrolled into view because RecyclerView creates
        // view holders only for visible rows.
        rows.scrollToPosition(1)
        idleUntil { rows.findViewHolderForAdapterPosition(1) != null }
        // The grid inside the row reuses the id recyclerView, so searching from the row's itemView
        // finds the inner list rather than the outer one.
        val grid = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Grid position 1 is the Camera icon, whose app is not installed.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { latestToastText() != null }

        assertEquals("如要设置图标，请先安装该App", latestToastText())
        // Camera was created unselected, and the tap has to leave it that way.
        assertFalse((grid.adapter as WiItemIconCheckAdapter).getItem(1).isSelected)
    }
}
