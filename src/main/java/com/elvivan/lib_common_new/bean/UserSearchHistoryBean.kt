/*
 * A Room row of one search; content keeps its field name as the column name, and the other two
 * fields are mapped to user_id and create_time.
 */
package com.elvivan.lib_common_new.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One search of one user, user_search_history_table of ELVIVAN.db. */
@Entity(tableName = "user_search_history_table")
class UserSearchHistoryBean {
    /**
     * An id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "user_id")
    var userId: Long = 0
    var content: String? = null
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
}
