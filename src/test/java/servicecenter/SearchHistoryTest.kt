/*
 * Checks per-user search history at two levels: UserSearchHistoryRepository on an in-memory Room
 * database, and the reloading search screen against a local Backend. await subscribes to an
 * Observable and keeps idling the main looper until a value arrives, because results may be
 * delivered there. It fails after 10 s of real time. The screen test reaches its views by child
 * position, so it depends on the layout order given in its comment.
 */
package servicecenter

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.room.Room
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.implement_module_changeface.reloading.face.ReloadingSearchActivity
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.history.UserSearchHistoryRepository
import support.waitFor
import urls.Current

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private fun <T : Any> await(source: Observable<T>): T {
        var result: T? = null
        // The first non-null emission ends the wait; because T is bounded by Any, null can only
        // mean that no answer has arrived yet.
        source.subscribe { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: error("no answer")
    }

    @Test
    fun historyIsKeptPerUserNewestFirstAndDeletedOneByOne() {
        // An in-memory database starts empty and is gone after close, so nothing carries over
        // between tests.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ElviVanRoomDatabase::class.java).build()
        val repository = UserSearchHistoryRepository(db)
        listOf("山" to 1L, "海" to 2L).forEach { (text, time) ->
            await(repository.insertSearchHistory(UserSearchHistoryBean().apply { userId = 7; content = text; createTime = time }))
        }
        await(repository.insertSearchHistory(UserSearchHistoryBean().apply { userId = 8; content = "云"; createTime = 3 }))

        // User 8's row is not counted for user 7.
        assertEquals(2, await(repository.countSearchHistory(7)))
        val recent = await(repository.listSearchHistory(7, 10))
        // Newest first: 海 with createTime 2 comes before 山 with createTime 1, and the limit of 1
        // on the next line cuts the list to one row.
        assertEquals(listOf("海", "山"), recent.map { it.content })
        assertEquals(1, await(repository.listSearchHistory(7, 1)).size)

        // Deleting returns the number of rows removed: one, the 海 entry.
        assertEquals(1, await(repository.deleteSearchHistory(recent[0])))
        assertEquals("山", await(repository.findSearchHistory(7, "山")).content)
        assertEquals(1, await(repository.countSearchHistory(7)))
        db.close()
    }

    @Test
    fun searchScreenFindsMaterialsAndListsEachWordOnceNewestFirst() {
        val backend = Backend().start()
        Current.PATH = backend.baseUrl
        // This test starts its own backend, so the finally block stops it and restores
        // Current.PATH even when an assertion fails.
        try {
            val app = RuntimeEnvironment.getApplication()
            ARouter.getInstance().build("/changeFace/reloading/face/ReloadingSearchActivity").navigation(app)
            val page = Robolectric.buildActivity(ReloadingSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // the screen: the search bar (field, button), its title, the history, the results
            val root = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            val bar = root.getChildAt(0) as ViewGroup
            fun search(word: String) {
                (bar.getChildAt(0) as EditText).setText(word)
                bar.getChildAt(1).performClick()
            }
            fun words() = (root.getChildAt(2) as ViewGroup).children.map { (it as TextView).text.toString() }.toList()

            search("海")
            waitFor { page.mReloadingAdapter.data.size == 1 && words() == listOf("海") }
            assertEquals("海边", page.mReloadingAdapter.data[0].reloadingBean!!.name)
            search("山")
            waitFor { words() == listOf("山", "海") }
            search("海")
            // Searching 海 again moves it to the front instead of adding a second entry.
            waitFor { words() == listOf("海", "山") }
        } finally {
            backend.stop()
            Current.PATH = Current.PRODUCTION
        }
    }
}
