/*
 * Room database at schema version 5 with one entity, WidgetDBBean, accessed through WidgetDao;
 * Room expects this number to rise whenever the entity's schema changes.
 */
package com.talnovex.androidacts.lib_biz.room.data

import androidx.room.Database
import androidx.room.RoomDatabase

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.data.dao.WidgetDao

@Database(entities = [WidgetDBBean::class], version = 5)
abstract class WidgetRoomDatabase : RoomDatabase() {
    // The associated DAOs for the database
    abstract fun widgetDao(): WidgetDao
}
