/*
 * Checks the widget editor's date picker under Robolectric. A tap on the date row opens
 * WiDatePickDialog, touch events drag its year wheel, and the confirmed date is read back from the
 * form, the database and a drawn day widget. A second test builds the dialog directly to check its
 * year range, the hint mode and how the day wheel shrinks when a new year leaves fewer days. setUp
 * resets the Room databases before the editor is built, and tearDown destroys it.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.widget.todo.DayCommemorationWidget
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiDatePickDialog
import com.talnovex.androidacts.lib_biz.pickview.widget.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.db.WidgetDbHelper
import widgethelper.WiWidgetHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The editor's date field opens WiDatePickDialog; the picked date is saved with the widget, and the day widget counts to it. */
@RunWith(RobolectricTestRunner::class)
class DatePickTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opens the editor on widget type 152 with "type_size" 0 and "id" "7"; JUnit makes a new test
     * instance per test, so each test gets its own controller.
     */
    private val controller = Robolectric.buildActivity(WiEditActivity::class.java,
        Intent(app, WiEditActivity::class.java).putExtra("widget_type", 152).putExtra("type_size", 0).putExtra("id", "7"))
    private lateinit var editor: WiEditActivity

    @Before
    fun setUp() {
        WidgetTestSupport.resetRooms()
        // Rooms are reset before setup, so the editor never reads rows an earlier test saved.
        editor = controller.setup().get()
        // Runs the work the editor posted during setup before any row is touched.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The form's date row, and the title row's input. */
    private fun dateRow() = editor.downAdapter.holdersByType[WiEditDownAdapter.TYPE_DATE]!!.itemView
    private fun titleInput() = (editor.downAdapter.holdersByType[WiEditDownAdapter.TYPE_TITLE] as WiInputViewHolder).inputView

    @After
    fun tearDown() {
        controller.destroy()
    }

    /**
     * The dialog is shown under tag "date", whether the date row opens it or the second test does.
     */
    private fun dialog() = editor.supportFragmentManager.findFragmentByTag("date") as WiDatePickDialog

    /**
     * Fails at once with a NullPointerException if the dialog has no wheel layout or no such
     * wheel.
     */
    private fun wheel(id: Int) = dialog().wheelLayout!!.findViewById<WheelView>(id)!!

    /** A finger drags the wheel up by rows (later items), as a touch would. */
    private fun dragUp(wheel: WheelView, rows: Int) {
        // All three events share this one timestamp and use x 10 with no meta state.
        val t = SystemClock.uptimeMillis()
        // The finger travels exactly rows item heights: with itemHeight 40 and rows 1, down is at
        // 400 and move and up are at 360.
        val y = 10f * wheel.itemHeight
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - rows * wheel.itemHeight, MotionEvent.ACTION_UP to y - rows * wheel.itemHeight)) {
            // Dispatched straight to the wheel, so its own touch handling scrolls it as a real
            // drag would.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, to, 0))
        }
    }

    private fun confirm() {
        // Confirms, then idles so the callback and the row update run.
        dialog().requireView().findViewById<View>(R.id.confirmView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDatePickedInTheEditorIsSavedAndTheDayWidgetCountsToIt() {
        titleInput().setText("Trip")
        // The dialog appears only after the looper idles.
        dateRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the wheel opens at today; one row up on the year wheel is a year later, month and day kept
        val today = Calendar.getInstance()
        dragUp(wheel(R.id.wheel_picker_date_year_wheel), 1)
        confirm()
        // Day 1 first: setting today's day, say 31, on a 30-day month would roll over into the
        // next month.
        val picked = Calendar.getInstance().apply { clear(); set(today.get(Calendar.YEAR) + 1, today.get(Calendar.MONTH), 1) }
        // Clamps today's day to the target month's length, e.g. 29 February 2024 becomes 28
        // February 2025.
        picked.set(Calendar.DAY_OF_MONTH, minOf(today.get(Calendar.DAY_OF_MONTH), picked.getActualMaximum(Calendar.DAY_OF_MONTH)))
        // The row shows the picked date as yyyy-MM-dd.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd").format(picked.time), dateRow().findViewById<android.widget.TextView>(R.id.valueView)!!.text.toString())
        editor.saveButton.performClick()

        // placed on the home screen, the day widget draws the title and the days to go
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WiWidgetProvider22::class.java, R.layout.wi_widget_base_provider_22)
        val placed = WidgetDbHelper.getInstance(app).queryWidgetByAppWidgetId(id)!!
        // clear() left the time at midnight, and the saved millis must match that exactly.
        assertEquals(picked.timeInMillis, placed.dateMillis)
        val widget = WiWidgetHelper.getInstance().create(app, placed, R.layout.wi_widget_base_provider_22) as DayCommemorationWidget
        widget.createTabView(placed)
        // toDays truncates, e.g. 365 days and 3 hours left counts as 365.
        val days = TimeUnit.MILLISECONDS.toDays(picked.timeInMillis - System.currentTimeMillis())
        // The drawn title is the saved title, a space, the day count and its unit character.
        assertEquals("Trip ${days}天", widget.binding!!.title.text.toString())
    }

    @Test
    fun theDateWheelSpans1990To2050KeepsAnEarlierDateAndClampsTheDayWhenTheYearChanges() {
        // 29 February 2000 is a leap day, so February's day wheel starts with 29 entries.
        val leapDay = Calendar.getInstance().apply { clear(); set(2000, Calendar.FEBRUARY, 29) }.timeInMillis
        var reported: List<Int>? = null
        WiDatePickDialog.newInstance().apply {
            setSelectedDate(leapDay, 0)
            // no millis: the earlier date stays; a hint mode shows the hint
            setSelectedDate(0, 1)
            setCallback { y, m, d -> reported = listOf(y, m, d) }
        }.show(editor.supportFragmentManager, "date")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog().requireView().findViewById<View>(R.id.hintView)!!.visibility)
        val years = wheel(R.id.wheel_picker_date_year_wheel)
        // The first and last items of the year wheel are the range bounds.
        assertEquals(listOf(1990, 2050), listOf(years.getItem(0), years.getItem(years.getItemCount() - 1)))
        assertEquals(29, wheel(R.id.wheel_picker_date_day_wheel).getItemCount())

        // Going from 2000 to 2001 leaves February with 28 days, so the day wheel shrinks and the
        // selected 29 becomes 28.
        dragUp(years, 1)
        assertEquals(28, wheel(R.id.wheel_picker_date_day_wheel).getItemCount())
        confirm()
        // The month is reported one-based: Calendar.FEBRUARY is 1, but the callback gives 2.
        assertEquals(listOf(2001, 2, 28), reported)
    }
}
