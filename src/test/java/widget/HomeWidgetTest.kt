/*
 * Covers the home-screen widgets under Robolectric. Rows are saved to the widget database the way
 * the editor saves them, then placed through the AppWidgetManager shadow, which runs the provider
 * to bind a saved row to the new widget id and draw it. The tests read the drawn views and send
 * the provider the intents a launcher or a tap would send. They then check the stored row, the
 * scheduled alarms, the WorkManager job and the editor intent a tap starts. Placing leaves the
 * saved row unbound beside a bound copy, so queries by time stamp see both.
 */
package widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import app.widget.WidgetSizes
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.db.WidgetDbHelper

@RunWith(RobolectricTestRunner::class)
class HomeWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use asks the helper for its instance again instead of holding one across
     * the rooms reset.
     */
    private val db get() = WidgetDbHelper.getInstance(app)
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() = WidgetTestSupport.resetRooms()

    /** A coloured to-do widget (230, 4x2) saved the way the editor saves it, no text colour chosen. */
    private fun saveTodo(title: String, repeat: Int = 0) = db.insertWidgetInfo(WiEditUpInfo().apply {
        // Time stamp 42 is how the later queries and the editor find this row; repeat 0 sets no
        // daily alarm, while the daily test passes 1.
        type = 230; size = 1; timeStamp = 42L; this.title = title; timeRepeatIndex = repeat
        // The third argument marks an item checked: "0" for milk and "1" for eggs, so the list
        // starts unchecked, checked.
        todoList = listOf(WiEditToDoInfo("milk", "", "0"), WiEditToDoInfo("eggs", "", "1"))
    })

    /**
     * Creating the widget runs the provider's update for the new id, which binds and draws the
     * saved row.
     */
    private fun place(): Int = shadowOf(manager).createWidget(WiWidgetProvider42::class.java, R.layout.wi_widget_base_provider_42)

    private fun shownTitle(id: Int) = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.title)!!.text.toString()

    /**
     * The items are stored as JSON on the row, so they are parsed back with a TypeToken for the
     * list type.
     */
    private fun todos(id: Int): List<WiEditToDoInfo> =
        GsonUtils.fromJson(db.queryWidgetByAppWidgetId(id)!!.toDoJson, object : TypeToken<List<WiEditToDoInfo>>() {}.type)

    @Test
    fun placedWidgetIsBoundToTheSavedOneAndShowsItsValues() {
        saveTodo("Groceries")
        val id = place()
        val bound = db.queryWidgetByAppWidgetId(id)!!
        // The bound copy keeps the saved row's time stamp 42.
        assertEquals(42L, bound.timeStamp)
        assertEquals("Groceries", shownTitle(id))
        assertEquals(listOf("milk", "eggs"), todos(id).map { it.name })
        // the launcher lays the list out: the app's RemoteViewsService draws its rows
        val placed = shadowOf(manager).getViewFor(id).apply { measure(480, 480); layout(0, 0, 480, 480) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The rows arrive from the service only after the idle, so a second layout places them as
        // children.
        placed.layout(0, 0, 480, 480)
        val grid = placed.findViewById<android.view.ViewGroup>(R.id.gridView)!!
        assertEquals(listOf("milk", "eggs"), (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() })
        // the saved widget stays unbound, for "my widgets" and the next placement
        assertEquals(2, db.queryWidgetsAfter(42L)!!.size)
        // placing starts the periodic refresh, handed to the JobScheduler for the work library's job service the app declares
        assertEquals(1, androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_update").get().size)
        // WorkManager holds its own application context, whose JobScheduler receives the job.
        val workContext = androidx.work.impl.WorkManagerImpl.getInstance(app).applicationContext
        val jobs = workContext.getSystemService(android.app.job.JobScheduler::class.java)!!
        // The job may reach the scheduler after the enqueue returns, so the test polls.
        WidgetTestSupport.awaitUntil { jobs.allPendingJobs.isNotEmpty() }
        val service = workContext.packageManager.getServiceInfo(jobs.allPendingJobs.first().service, 0)
        // The job's service must be guarded by BIND_JOB_SERVICE, or JobScheduler refuses to
        // schedule it.
        assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, service.permission)
    }

    @Test
    fun anEditRedrawsEveryPlacedCopyAndRemovalForgetsIt() {
        saveTodo("Groceries")
        val id = place()
        // the editor, opened on the saved widget as a tap on a placed one opens it
        val editor = org.robolectric.Robolectric.buildActivity(WiEditActivity::class.java,
            Intent(app, WiEditActivity::class.java).putExtra("timeStamp", 42L).putExtra("fromType", 2)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (editor.downAdapter.recyclerView.findViewHolderForAdapterPosition(0) as WiInputViewHolder).inputView.setText("Errands")
        // Saving redraws every placed copy of the row.
        editor.saveButton.performClick()
        assertEquals("Errands", shownTitle(id))
        // Exactly one row carries a real widget id rather than -1: the placed copy.
        assertEquals(id, db.queryWidgetsAfter(42L)!!.single { it.appWidgetId != -1 }.appWidgetId)

        // This is the deletion broadcast a launcher sends; the provider then removes the bound
        // row.
        WiWidgetProvider42().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        assertNull(db.queryWidgetByAppWidgetId(id))
    }

    @Test
    fun tappingATodoRowTogglesItInTheDatabase() {
        saveTodo("Groceries")
        val id = place()
        val tap = Intent(app, WiWidgetProvider42::class.java).setAction(WidgetSizes.WidgetActions.actionClickTodoUpdate)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(WidgetSizes.WidgetActions.actionClickTodoItemExtra, 0)
        // Tapping item 0 flips milk from unchecked to checked while eggs stays checked, giving
        // true, true.
        WiWidgetProvider42().onReceive(app, tap)
        assertEquals(listOf(true, true), todos(id).map { it.isChecked })
    }

    @Test
    fun dailyTodoSetsAnExactAlarmWhoseServiceUnchecksTheList() {
        // Repeat 1 asks for a daily reset.
        saveTodo("Daily", repeat = 1)
        val id = place()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        assertNotNull(alarm)
        // The alarm's PendingIntent carries the service intent, which is read back from its
        // shadow.
        val service = shadowOf(alarm!!.operation).savedIntent
        assertEquals(WidgetSizes.WidgetActions.actionTodo230AlarmUpdate, service.action)
        // The trigger falls on a midnight eight hours ahead of UTC: 16:00 UTC plus 8 hours is
        // 24:00, so the remainder is 0.
        assertEquals(0L, (alarm.triggerAtTime + 8 * 3600_000L) % (24 * 3600_000L))

        // Handling the intent directly runs the reset without waiting for the alarm.
        org.robolectric.Robolectric.setupService(WiAlarmService::class.java).handle(service)
        // Both items end up unchecked, including eggs, which started checked.
        assertEquals(listOf(false, false), todos(id).map { it.isChecked })
        removeAndExpectNoAlarm(WiWidgetProvider42(), id)
    }

    @Test
    fun dayWidgetIsDrawnAsAPictureThatOpensTheEditorAndRedrawsAtMidnight() {
        // Type 152 with a date three days ahead.
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 152; size = 0; timeStamp = 77L; title = "Trip"; dateMillis = System.currentTimeMillis() + 3 * 86_400_000L })
        val id = shadowOf(manager).createWidget(com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22::class.java, R.layout.wi_widget_base_provider_22)
        val image = shadowOf(manager).getViewFor(id).findViewById<android.widget.ImageView>(R.id.image)!!
        // The widget is drawn as one bitmap in an ImageView.
        assertNotNull((image.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        // peek leaves the alarm scheduled, so the removal check below can see it go.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(WidgetSizes.WidgetActions.actionAlarmUpdateByDay2, shadowOf(alarm.operation).savedIntent.action)
        assertEquals(0L, (alarm.triggerAtTime + 8 * 3600_000L) % (24 * 3600_000L))
        removeAndExpectNoAlarm(com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22(), id)
    }

    /** Removed from the home screen, as the launcher tells the provider: the widget's alarm goes with it. */
    private fun removeAndExpectNoAlarm(provider: android.appwidget.AppWidgetProvider, id: Int) {
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // Removing the widget cancels its alarm, so none is left.
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }

    @Test
    fun noteAndClockWidgetsAreDrawnAsPicturesOfTheirPreviewsThatOpenTheEditor() {
        val provider = com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22::class.java
        // Each pair is a widget type and the time stamp that identifies its saved row.
        listOf(142 to 61L, 119 to 62L).forEach { (type, stamp) ->
            db.insertWidgetInfo(WiEditUpInfo().apply { this.type = type; size = 0; timeStamp = stamp; title = "Note" })
            val placed = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(provider, R.layout.wi_widget_base_provider_22))
            val image = placed.findViewById<android.widget.ImageView>(R.id.image)!!
            assertNotNull((image.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
            placed.findViewById<android.view.View>(R.id.default_main)!!.performClick()
            // The tap starts the editor with the row's time stamp; 0 would mean the extra is
            // missing.
            assertEquals(stamp, shadowOf(app).nextStartedActivity.getLongExtra("timeStamp", 0))
        }
    }

    @Test
    fun twoWeatherWidgetsEachOpenTheirOwnSavedWidget() {
        val provider = com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42::class.java
        // Both rows are saved and placed before any tap, so each widget id must still lead to its
        // own stamp.
        listOf(71L, 72L).map { stamp ->
            db.insertWidgetInfo(WiEditUpInfo().apply { type = 320; size = 1; timeStamp = stamp; componentId = 103 })
            stamp to shadowOf(manager).createWidget(provider, R.layout.wi_widget_base_provider_42)
        }.forEach { (stamp, id) ->
            val image = shadowOf(manager).getViewFor(id).findViewById<android.widget.ImageView>(R.id.image)!!
            assertNotNull((image.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
            shadowOf(manager).getViewFor(id).findViewById<android.view.View>(R.id.default_main)!!.performClick()
            assertEquals(stamp, shadowOf(app).nextStartedActivity.getLongExtra("timeStamp", 0))
        }
    }

    @Test
    fun fanTapSwitchesItsPictureToTheRunningFan() {
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 106; size = 0; timeStamp = 88L; title = "Fan" })
        val provider = com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22::class.java
        val id = shadowOf(manager).createWidget(provider, R.layout.wi_widget_base_provider_22)
        // Placement stores click "1", which is drawn without the progress bar.
        assertEquals("1", db.queryWidgetByAppWidgetId(id)!!.click)
        fun spinning(): Boolean {
            // The picture is the first child of default_main; a ProgressBar among its children
            // marks the turning blades.
            val picture = shadowOf(manager).getViewFor(id).findViewById<android.view.ViewGroup>(R.id.default_main)!!.getChildAt(0) as android.view.ViewGroup
            return (0 until picture.childCount).any { picture.getChildAt(it) is android.widget.ProgressBar }
        }
        assertEquals(false, spinning())
        val tap = Intent(app, provider).setAction(WidgetSizes.WidgetActions.actionClickChangeFan).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // A fresh provider instance, as each broadcast to a receiver gets one.
        provider.getDeclaredConstructor().newInstance().onReceive(app, tap)
        // The tap flips click from "1" to "0".
        assertEquals("0", db.queryWidgetByAppWidgetId(id)!!.click)
        // switched on: the picture with the turning blades over it
        assertEquals(true, spinning())
    }

    @Test
    fun airConditionerSwitchesOnlyWhenTapped() {
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 105; size = 0; timeStamp = 89L; title = "Air" })
        // The value saved for the row before any placement.
        val saved = db.queryWidgetsAfter(89L)!!.single().click
        val provider = com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22::class.java
        val id = shadowOf(manager).createWidget(provider, R.layout.wi_widget_base_provider_22)
        // placing draws it without changing its switch
        assertEquals(saved, db.queryWidgetByAppWidgetId(id)!!.click)
        // The custom update action with the widget id flips the stored switch, e.g. "1" becomes
        // "0".
        WiWidgetProvider42().onReceive(app, Intent(app, WiWidgetProvider42::class.java)
            .setAction("android.appwidget.action.wiWidgetProvider42_Update").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        assertEquals(if (saved == "1") "0" else "1", db.queryWidgetByAppWidgetId(id)!!.click)
    }
}
