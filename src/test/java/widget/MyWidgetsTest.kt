/*
 * Robolectric tests that drive the widget editor and the "my widgets" list end to end. The helper
 * edit builds WiEditActivity from an intent, fills the title row and optionally the colour dialog,
 * checks the pager preview, saves, and expects the editor to finish. The list activity then reads
 * saved rows through its single WiMyWidgetFragment's WiMyAdapter. setUp empties the stores before
 * each test, and the main looper is idled after each step so posted work has run before anything
 * is asserted.
 */
package widget

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiTimePickDialog
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widget editor saves a widget; "my widgets" lists it, applies a later edit, and delete mode removes it. */
@RunWith(RobolectricTestRunner::class)
class MyWidgetsTest {
    /**
     * Application context used to build explicit intents and to read activities started through
     * it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so widgets saved by an earlier test cannot appear in the lists
     * asserted here.
     */
    @Before
    fun setUp() = WidgetTestSupport.resetRooms()

    /** Edits through the editor's form: the title row, and the text-colour row's dialog; the pager's preview follows. */
    private fun edit(intent: Intent, title: String, color: Int? = null) {
        // setup() takes the activity through create, start and resume, so the form and pager
        // exist; idling afterwards runs what they posted.
        val editor = Robolectric.buildActivity(WiEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Form position 0 is the title input and position 1 the text-colour row;
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the cast and !!
        // throw at once instead of editing nothing.
        val form = editor.findViewById<RecyclerView>(R.id.recyclerView)!!
        (form.findViewHolderForAdapterPosition(0) as WiInputViewHolder).inputView.setText(title)
        // The colour is optional: the second edit in the first test passes none, so only the title
        // changes there.
        if (color != null) {
            form.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The colour dialog is found by its fragment tag; requireView throws until the dialog
            // has a view, which is why the looper is idled after the click.
            val dialog = editor.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
            dialog.findViewById<com.skydoves.colorpickerview.ColorPickerView>(R.id.colorPickerView)!!.selectByHsvColor(color)
            // Confirm hands the chosen colour back to the form; the caller then expects Color.RED
            // to be stored as "#FFFF0000".
            dialog.findViewById<android.view.View>(R.id.confirmView)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A ViewPager2's first child is its internal RecyclerView, whose first child is the page
        // laid out first, the widget preview.
        val preview = (editor.findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(title, preview.findViewById<TextView>(R.id.title)!!.text.toString())
        // the title is drawn inside the widget's picture
        val shown = preview.findViewById<TextView>(R.id.title)!!
        // A positive height shows the title was laid out, and a bottom no lower than the
        // container's height keeps it inside the widget's area.
        assertTrue(shown.height > 0 && shown.bottom <= preview.findViewById<android.view.View>(R.id.container)!!.height)
        editor.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A finishing editor marks a completed save; callers read the result from the list
        // activity.
        assertTrue(editor.isFinishing)
    }

    /**
     * single() throws on zero or several list fragments; the adapter's data is what the assertions
     * read.
     */
    private fun WiMyWidgetActivity.adapter(): WiMyAdapter {
        val fragment = supportFragmentManager.fragments.filterIsInstance<WiMyWidgetFragment>().single()
        return fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as WiMyAdapter
    }

    /**
     * Every listed row must carry an editUpInfo, or the !! throws.
     */
    private fun WiMyWidgetActivity.titles() = adapter().data.map { it.editUpInfo!!.title }

    @Test
    fun aSavedWidgetShowsInMyWidgetsTakesEditsAndDeleteModeRemovesIt() {
        // A new widget with a red title is created before the list screen exists, so the list must
        // load it from storage.
        edit(Intent(app, WiEditActivity::class.java).putExtra("widget_type", 142).putExtra("id", "101"), "便签一", android.graphics.Color.RED)
        val mine = Robolectric.buildActivity(WiMyWidgetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("便签一"), mine.titles())
        // Color.RED is opaque red, 0xFFFF0000, stored as an eight-digit ARGB hex string.
        assertEquals("#FFFF0000", mine.adapter().data.single().editUpInfo!!.titleColor)

        // a tap opens the saved widget in the editor; saving there updates the shown row
        val stamp = mine.adapter().data.single().editUpInfo!!.timeStamp
        // The adapter's listener is called directly for position 0; the editor may be started from
        // the activity or the application, so both shadows are checked.
        mine.adapter().getOnItemClickListener()!!.onItemClick(mine.adapter(), mine.window.decorView, 0)
        val opened = shadowOf(app).nextStartedActivity ?: shadowOf(mine).nextStartedActivity
        // The intent carries the saved row's timeStamp, which is how the editor reopens that
        // widget rather than creating another.
        assertEquals(stamp, opened.getLongExtra("timeStamp", 0))
        // The list activity stays alive during this edit, so its adapter must show the new title
        // without being rebuilt.
        edit(opened.setClass(app, WiEditActivity::class.java), "便签二")
        assertEquals(listOf("便签二"), mine.titles())

        // delete mode: a tap deletes the widget
        mine.editButton.performClick()
        // After editButton switches to delete mode, the same listener call deletes the row instead
        // of opening the editor.
        mine.adapter().getOnItemClickListener()!!.onItemClick(mine.adapter(), mine.window.decorView, 0)
        assertEquals(emptyList<String>(), mine.titles())
        // Recreating and then building a fresh list activity checks that the deletion was stored,
        // not only removed from the adapter.
        mine.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), Robolectric.buildActivity(WiMyWidgetActivity::class.java).setup().get().titles())
    }

    @Test
    fun aToDoWidgetTakesItemsWithATimeAndIsSavedUnderItsSize() {
        // 彩色待办 (230) is a 4x2 widget: the list opens the editor with its size (1)
        val editor = Robolectric.buildActivity(WiEditActivity::class.java, Intent(app, WiEditActivity::class.java)
            .putExtra("widget_type", 230).putExtra("id", "201").putExtra("type_size", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // holdersByType looks up the form's holder by view type; the to-do row holds the input,
        // time and add views.
        val row = (editor.downAdapter.holdersByType[WiEditDownAdapter.TYPE_TODO] as WiToDoViewHolder).itemView
        row.findViewById<android.widget.EditText>(R.id.inputView)!!.setText("买菜")
        row.findViewById<android.view.View>(R.id.timeView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag("time") as WiTimePickDialog
        // The wheel is set to 8:30:00 before confirming; the row then shows hours and minutes
        // only, "08:30".
        dialog.wheelLayout!!.setDefaultValue(entity.TimeOfDay.of(8, 30, 0))
        dialog.requireView().findViewById<android.view.View>(R.id.btnConfirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("08:30", row.findViewById<TextView>(R.id.timeView)!!.text.toString())
        row.findViewById<android.view.View>(R.id.addView)!!.performClick()
        row.findViewById<android.widget.EditText>(R.id.inputView)!!.setText("跑步")
        row.findViewById<android.view.View>(R.id.addView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the preview lists both items
        val preview = (editor.findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView).getChildAt(0)
        val items = preview.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The preview's inner list has one row per added item, so two additions give two.
        assertEquals(2, items.adapter!!.itemCount)
        assertEquals(listOf("买菜" to "08:30", "跑步" to ""), editor.info.todoList.map { it.name to it.content })
        editor.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mine = Robolectric.buildActivity(WiMyWidgetActivity::class.java).setup().get()
        // show(1) selects the list for size 1, the type_size the editor was opened with; the saved
        // widget is expected there.
        mine.show(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), mine.adapter().data.map { it.editUpInfo!!.todoList.size })
    }
}
