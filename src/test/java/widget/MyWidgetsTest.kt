package widget

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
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
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = WidgetTestSupport.resetRooms()

    /** Edits through the editor's form: the title row, and the text-colour row's dialog; the pager's preview follows. */
    private fun edit(intent: Intent, title: String, color: Int? = null) {
        val editor = Robolectric.buildActivity(WiEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = editor.findViewById<RecyclerView>(R.id.recyclerView)!!
        (form.findViewHolderForAdapterPosition(0) as WiInputViewHolder).inputView.setText(title)
        if (color != null) {
            form.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = editor.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
            dialog.findViewById<com.skydoves.colorpickerview.ColorPickerView>(R.id.colorPickerView)!!.selectByHsvColor(color)
            dialog.findViewById<android.view.View>(R.id.confirmView)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val preview = (editor.findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(title, preview.findViewById<TextView>(R.id.title)!!.text.toString())
        editor.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }

    private fun WiMyWidgetActivity.adapter(): WiMyAdapter {
        val fragment = supportFragmentManager.fragments.filterIsInstance<WiMyWidgetFragment>().single()
        return fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as WiMyAdapter
    }

    private fun WiMyWidgetActivity.titles() = adapter().data.map { it.editUpInfo!!.title }

    @Test
    fun aSavedWidgetShowsInMyWidgetsTakesEditsAndDeleteModeRemovesIt() {
        edit(Intent(app, WiEditActivity::class.java).putExtra("widget_type", 142).putExtra("id", "101"), "便签一", android.graphics.Color.RED)
        val mine = Robolectric.buildActivity(WiMyWidgetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("便签一"), mine.titles())
        assertEquals("#FFFF0000", mine.adapter().data.single().editUpInfo!!.titleColor)

        // a tap opens the saved widget in the editor; saving there updates the shown row
        val stamp = mine.adapter().data.single().editUpInfo!!.timeStamp
        mine.adapter().getOnItemClickListener()!!.onItemClick(mine.adapter(), mine.window.decorView, 0)
        val opened = shadowOf(app).nextStartedActivity ?: shadowOf(mine).nextStartedActivity
        assertEquals(stamp, opened.getLongExtra("timeStamp", 0))
        edit(opened.setClass(app, WiEditActivity::class.java), "便签二")
        assertEquals(listOf("便签二"), mine.titles())

        // delete mode: a tap deletes the widget
        mine.editButton.performClick()
        mine.adapter().getOnItemClickListener()!!.onItemClick(mine.adapter(), mine.window.decorView, 0)
        assertEquals(emptyList<String>(), mine.titles())
        mine.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), Robolectric.buildActivity(WiMyWidgetActivity::class.java).setup().get().titles())
    }
}
