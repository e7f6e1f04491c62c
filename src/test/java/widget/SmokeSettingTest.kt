/*
 * A single Robolectric test, drawn with native graphics so widget pictures are real bitmaps,
 * follows a tap on a placed home-screen widget through its deep link to the smoking settings
 * screen. One tap there must raise the count to 1, keep the preset price, broadcast an update for
 * every placed copy of that provider, and change the copies' pictures. The widget row is written
 * straight to WidgetDbHelper, so no editor is involved.
 */
package widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import app.core.AppSettings
import app.core.DeepLinkRouter
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiSmokeSettingActivity
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiSmokeSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import widget.db.WidgetDbHelper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmokeSettingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = WidgetTestSupport.resetRooms()

    @Test
    fun smokingCountsOneAndUpdatesEveryPlacedCopyOfThatWidget() {
        val db = WidgetDbHelper.getInstance(app)
        // the saved widget of component 900 and two copies placed on the home screen
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 200; componentId = 900; timeStamp = 5L; title = "Smoke" })
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // Two instances of the same provider give two appWidget ids; an update broadcast is
        // expected for each.
        val placed = List(2) { manager.createWidget(WiWidgetProvider22::class.java, R.layout.wi_widget_base_provider_22) }
        // A preset price, expected unchanged after the tap.
        AppSettings.savePriceDefault("2.5")
        // a tap on a placed copy: its deep link, handed on by the router as the app does
        manager.getViewFor(placed[0]).findViewById<android.view.View>(R.id.default_main)!!.performClick()
        // The router library's internal launcher gets the application as its static context by
        // reflection before DeepLinkRouter.jump routes through it.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        DeepLinkRouter.jump(app, shadowOf(app).nextStartedActivity.dataString)
        val intent = shadowOf(app).nextStartedActivity
        // Snapshot of the second copy's background taken before the tap, so a redraw can be
        // compared pixel by pixel.
        val before = picture(manager.getViewFor(placed[1]))
        val activity = Robolectric.buildActivity(WiSmokeSettingActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as WiSmokeSettingFragment

        fragment.requireView().findViewById<android.view.View>(R.id.tv_smoke)!!.performClick()
        // idleFor advances the main looper's clock by 2.5 s, so work delayed by the tap also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))

        assertEquals("1", AppSettings.getCount())
        assertEquals("2.5", AppSettings.getPrice())
        val updates = shadowOf(app).broadcastIntents.filter { it.action == "com.talnovex.widget_update" }
        // Compared as sets, so order and repeats of broadcasts don't matter, but each placed id
        // must appear and no other.
        assertEquals(placed.toSet(), updates.map { it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) }.toSet())
        // the placed copies are redrawn with the new count
        assertFalse(before.sameAs(picture(manager.getViewFor(placed[1]))))
    }

    /**
     * An immutable copy is returned so a later redraw into the same Bitmap object cannot change
     * the snapshot; a null config makes the !! throw.
     */
    private fun picture(widget: android.view.View): android.graphics.Bitmap =
        (widget.findViewById<android.widget.ImageView>(R.id.bgView)!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap.let { it.copy(it.config!!, false) }
}
