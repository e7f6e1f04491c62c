/*
 * Robolectric tests of WiEditActivity's pickers, each against a backend from startBackend. A test
 * opens the editor with openEditor for a widget type; tearDown destroys that controller and stops
 * the backend. Helpers read the form through downAdapter.holdersByType, find the picker by the
 * fragment tag "dialog", lay its list out to tap a row by visible text, and read the saved widget
 * back from WidgetRoom by the editor's timeStamp. FixedGeocoder answers every Geocoder lookup in
 * the location test.
 */
package widget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiCitySearchFragment
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import theme.installLauncherApp
import theme.startBackend
import theme.stopBackend
import java.util.Locale

/** The widget editor's pickers: a quick-start widget's app, and a weather widget's city (from the backend or the device location). */
@RunWith(RobolectricTestRunner::class)
class WidgetPickersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    /**
     * lateinit: tearDown reads it, so a test that never calls openEditor fails in tearDown with an
     * uninitialised-property error.
     */
    private lateinit var controller: ActivityController<WiEditActivity>
    /**
     * A getter, so editor is always the activity of the current controller.
     */
    private val editor get() = controller.get()

    @Before
    fun setUp() {
        WidgetTestSupport.resetRooms()
        // A fresh server per test, stopped in tearDown.
        backend = startBackend()
    }

    @After
    fun tearDown() {
        controller.destroy()
        stopBackend(backend)
    }

    private fun openEditor(type: Int) {
        controller = Robolectric.buildActivity(WiEditActivity::class.java,
            Intent(app, WiEditActivity::class.java).putExtra("widget_type", type).putExtra("id", "103")).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The form's row of the app or city the widget follows, and the title row's text. */
    private fun loopRow() = editor.downAdapter.holdersByType[WiEditDownAdapter.TYPE_LOOP]!!.itemView
    /**
     * valueView shows the app or city currently chosen in that row.
     */
    private fun loopText() = loopRow().findViewById<TextView>(R.id.valueView)!!.text.toString()
    private fun titleText() = (editor.downAdapter.holdersByType[WiEditDownAdapter.TYPE_TITLE] as WiInputViewHolder).inputView.text.toString()

    @Test
    fun theHotSearchWidgetsPreviewShowsTheBackendsEntries() {
        openEditor(132)
        // The pager's internal RecyclerView's first child is the preview page.
        val title = (editor.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView)
            .getChildAt(0).findViewById<TextView>(R.id.title)!!
        // The entries arrive from the backend; the exact text then shows them joined by newlines
        // in the backend's order.
        WidgetTestSupport.awaitUntil { title.text.contains("热搜") }
        assertEquals("第一条热搜\n第二条热搜", title.text.toString())
    }

    /**
     * The pickers share this tag; the cast throws if the fragment is not a DialogFragment.
     */
    private fun dialog() = editor.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment

    /**
     * Collects text depth first in child order; only a TextView's own visibility is checked, not
     * its parents'.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The picker's rows as laid out, and a tap on the one showing [text]. */
    private fun tapRow(text: String): List<String> {
        // The dialog's last child is taken to be its list.
        val list = (dialog().requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1) as RecyclerView }
        // measure(0, 0) uses unspecified specs and layout gives 1000x3000, so the RecyclerView
        // creates its rows without a window layout pass.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // first throws NoSuchElementException if no row shows the text.
        rows.first { text in it.texts() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Texts come from rows captured before the click, so they describe the list as it was when
        // tapped.
        return rows.flatMap { it.texts() }
    }

    /**
     * single() fails if the save wrote no row or more than one for that timestamp.
     */
    private fun savedRow() = WidgetRoom.getInstance(app).getDao().getWidgetsByTimeStamp(editor.info.timeStamp).single()

    @Test
    fun aQuickStartWidgetPicksAnAppWhoseNameBecomesTheTitle() {
        // Registers an app with this label so the picker can list it.
        installLauncherApp("com.example.notes", "记事本")
        openEditor(128)
        loopRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = tapRow("记事本")
        // The fixed entry asserted here is listed along with installed apps; the message shows all
        // rows on failure.
        assertTrue(rows.toString(), "微信扫一扫" in rows)
        assertEquals("记事本", titleText())
        editor.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chosen app's package is saved, and its label as the title.
        assertEquals("com.example.notes", savedRow().packageName)
        assertEquals("记事本", savedRow().title)
    }

    @Test
    fun aWeatherWidgetPicksAHotOrSearchedCityForItsWeather() {
        openEditor(320)
        loopRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = dialog() as WiCitySearchFragment
        // More than one entry means the hot cities arrived after the location entry.
        WidgetTestSupport.awaitUntil { picker.adapter.data.size > 1 }
        assertEquals(listOf("当前定位", "北京", "上海", "广州", "深圳", "杭州", "成都"), picker.adapter.data.map { it.cityName })
        (picker.requireView() as ViewGroup).getChildAt(0).let { it as TextView }.text = "苏"
        // Text set in the search field (child 0) queries the backend; the wait ends when the list
        // holds two entries.
        WidgetTestSupport.awaitUntil { picker.adapter.data.size == 2 }
        tapRow("苏州")
        assertEquals("苏州", loopText())
        editor.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // weatherInfo is stored as JSON and parsed back into WiEditWeatherInfo with Gson.
        val weather = com.blankj.utilcode.util.GsonUtils.fromJson(savedRow().weatherInfo,
            com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo::class.java)
        assertEquals("苏州" to "120.62,31.30", weather.address to weather.currentLocationStr)
    }

    /** Robolectric's geocoder answers per instance; the app makes its own, so this one answers for all. */
    @Implements(Geocoder::class)
    class FixedGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

        companion object {
            // Held in the companion, so it is shared by all instances and stays set between tests
            // in one JVM; the empty default yields no address.
            var addresses = listOf<Address>()
        }
    }

    @Test
    @Config(shadows = [FixedGeocoder::class])
    fun theLocationRowAsksForThePermissionAndPicksTheCityTheDeviceIsIn() {
        openEditor(320)
        loopRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        WidgetTestSupport.awaitUntil { (dialog() as WiCitySearchFragment).adapter.data.size > 1 }
        // without the permission: the explanation, then the permission aspect asks; refused for good, the settings are offered
        tapRow("当前定位")
        // The last fragment added is the explanation dialog shown before any permission request.
        val ask = editor.supportFragmentManager.fragments.last() as DialogFragment
        (ask.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow records the request; the result is then delivered by hand, every permission
        // denied, one entry per permission requested.
        val request = shadowOf(editor).lastRequestedPermission
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue("请到设置-应用管理中打开相关权限" in editor.window.decorView.texts())

        // granted, with a fix: the city the geocoder names
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The last known GPS location is set here, since no provider reports one in the test.
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.17 })
        // Only adminArea and subLocality are set; the row shows them joined.
        FixedGeocoder.addresses = listOf(Address(Locale.CHINA).apply { adminArea = "浙江省"; subLocality = "西湖区" })
        tapRow("当前定位")
        // "浙江省" followed by "西湖区", with no separator.
        assertEquals("浙江省西湖区", loopText())
        // Longitude first, then latitude: 120.17 and 30.25 give "120.17,30.25".
        assertEquals("120.17,30.25", editor.info.weatherInfo!!.currentLocationStr)
    }
}
