/*
 * Room database at schema version 1 with one entity, AdDBBean, whose rows are read and written
 * through AdDao.
 */
package com.talnovex.androidacts.lib_biz.room.data

import androidx.room.Database
import androidx.room.RoomDatabase

import com.talnovex.androidacts.lib_biz.bean.AdDBBean

import app.data.dao.AdDao

@Database(entities = [AdDBBean::class], version = 1)
abstract class AdRoomDatabase : RoomDatabase() {
    // The associated DAOs for the database
    abstract fun adDao(): AdDao
}
