/*
 * Exercises the "my themes" screen against the local backend replacement, which setUp seeds with
 * three themes owned by "guest". Each test starts the activity and waits for the list through
 * idleUntil, because the backend's answers reach the main looper asynchronously. The tests then
 * tap tvRight to enter selection, tap rows or llChecked, tap llRemove, and accept the
 * confirmation. Both the adapter's rows and the backend's user-themes table are checked after each
 * deletion. The second test checks that a pending confirmation is not restored after the screen is
 * recreated.
 */
package theme

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.theme.activity.WiThemeMineActivity
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThemeMineTest {
    /**
     * A fresh backend is started for each test in setUp and stopped in tearDown, so seeded rows
     * never carry over between tests.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        // forEachIndexed gives ids 1, 2 and 3 to t1, t2 and t3 in that order; the owner "guest"
        // matches the token-less session that startBackend sets up.
        listOf("t1", "t2", "t3").forEachIndexed { i, theme ->
            backend.state.table("user-themes").add(JsonObject().apply {
                addProperty("id", i + 1)
                addProperty("owner", "guest")
                addProperty("themeId", theme)
            })
        }
    }

    @After
    fun tearDown() = stopBackend(backend)

    /**
     * Waits for a dialog to appear, then presses its positive button; the cast assumes the
     * confirmation is an appcompat AlertDialog and throws otherwise.
     */
    private fun confirm() {
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun myThemesListSelectDeleteAndSelectAllDeleteEndsWithThePlaceholder() {
        val activity = Robolectric.buildActivity(WiThemeMineActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = list.adapter as WiThemeListAdapter
        idleUntil { adapter.data.size == 3 }
        // The rows come back in reverse of the seeded order, highest id first, so position 0 holds
        // t3.
        assertEquals(listOf("t3", "t2", "t1"), adapter.data.map { it.themeId })

        // Selection mode has to be entered first, so that the row tap below selects the row rather
        // than opening it.
        activity.findViewById<View>(R.id.tvRight)!!.performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<View>(R.id.llRemove)!!.performClick()
        confirm()
        idleUntil { adapter.data.size == 2 }
        assertEquals(listOf("t2", "t1"), adapter.data.map { it.themeId })
        // The table keeps its insertion order, so removing t3 leaves t1 then t2, the reverse of
        // the list's order.
        assertEquals(listOf("t1", "t2"), backend.state.table("user-themes").map { it.get("themeId").asString })

        activity.findViewById<View>(R.id.tvRight)!!.performClick()
        // llChecked selects every remaining row at once, which the next assertion confirms before
        // anything is removed.
        activity.findViewById<View>(R.id.llChecked)!!.performClick()
        assertTrue(adapter.data.all { it.isSelected })
        activity.findViewById<View>(R.id.llRemove)!!.performClick()
        confirm()
        // Once every theme is deleted, the adapter holds one placeholder row with itemType 3
        // instead of an empty list.
        idleUntil { adapter.data.singleOrNull()?.itemType == 3 }
        assertTrue(backend.state.table("user-themes").isEmpty())
        // With nothing left to edit, the tvRight action is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvRight)!!.visibility)
    }

    @Test
    fun theDeleteConfirmationClosesWhenTheScreenIsRecreated() {
        // The controller is kept, not just the activity, so that the same screen can be recreated
        // later.
        val screen = Robolectric.buildActivity(WiThemeMineActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter as WiThemeListAdapter).data.size == 3 }
        screen.get().findViewById<View>(R.id.tvRight)!!.performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.get().findViewById<View>(R.id.llRemove)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        // Recreation destroys and rebuilds the activity; a FragmentManager normally restores
        // dialog fragments, so the assertion below checks that the confirmation was not restored.
        screen.recreate()
        // Runs the work that recreation posts, so the new activity's fragments are settled before
        // they are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        // its message and actions are gone, so it does not come back without them
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is ConfirmDialogFragment })
    }
}
