/*
 * Room database at schema version 1 with one entity, UserSearchHistoryBean, whose rows are reached
 * through the SearchHistoryDao accessor.
 */
package com.elvivan.module.common.room.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import app.search.db.SearchHistoryDao

@Database(entities = [UserSearchHistoryBean::class], version = 1)
abstract class ElviVanRoomDatabase : RoomDatabase() {
    abstract fun userSearchHistoryDao(): SearchHistoryDao
}
