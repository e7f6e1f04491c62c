package servicecenter

import android.os.Looper
import androidx.room.Room
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.history.UserSearchHistoryRepository

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private fun <T : Any> await(source: Observable<T>): T {
        var result: T? = null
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
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ElviVanRoomDatabase::class.java).build()
        val repository = UserSearchHistoryRepository(db)
        listOf("山" to 1L, "海" to 2L).forEach { (text, time) ->
            await(repository.insertSearchHistory(UserSearchHistoryBean().apply { userId = 7; content = text; createTime = time }))
        }
        await(repository.insertSearchHistory(UserSearchHistoryBean().apply { userId = 8; content = "云"; createTime = 3 }))

        assertEquals(2, await(repository.countSearchHistory(7)))
        val recent = await(repository.listSearchHistory(7, 10))
        assertEquals(listOf("海", "山"), recent.map { it.content })
        assertEquals(1, await(repository.listSearchHistory(7, 1)).size)

        assertEquals(1, await(repository.deleteSearchHistory(recent[0])))
        assertEquals("山", await(repository.findSearchHistory(7, "山")).content)
        assertEquals(1, await(repository.countSearchHistory(7)))
        db.close()
    }
}
