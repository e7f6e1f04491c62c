/*
 * Room data access for per-user search history, with each operation returned as an RxJava Single
 * that runs when it is subscribed.
 */
package app.search.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import io.reactivex.rxjava3.core.Single

@Dao
interface SearchHistoryDao {
    /**
     * Returns the user's entries newest first by create_time, with at most pageLimit rows.
     */
    @Query("SELECT * FROM user_search_history_table WHERE user_id = :userId ORDER BY create_time DESC limit :pageLimit")
    fun findRecent(userId: Long, pageLimit: Int): Single<List<UserSearchHistoryBean>>

    /**
     * When no row matches, Room reports an error instead of emitting a value, because a Single
     * cannot complete empty.
     */
    @Query("SELECT * FROM user_search_history_table WHERE user_id = :userId AND content = :content")
    fun findByContent(userId: Long, content: String): Single<UserSearchHistoryBean>

    /**
     * On a key conflict the existing row is replaced, and the Single emits the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: UserSearchHistoryBean): Single<Long>

    @Update
    fun update(bean: UserSearchHistoryBean): Single<Int>

    @Query("SELECT COUNT(*) FROM user_search_history_table WHERE user_id = :userId")
    fun countByUserId(userId: Long): Single<Int>

    @Delete
    fun delete(bean: UserSearchHistoryBean): Single<Int>

    @Query("DELETE FROM user_search_history_table WHERE user_id = :userId ")
    fun deleteByUser(userId: Long): Single<Int>
}
