/*
 * Upgrades version 4 to 5 by adding a nullable weatherInfo text column to WIDGET_TABLE; existing
 * rows read null.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN weatherInfo TEXT")
    }
}
