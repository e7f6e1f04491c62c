/*
 * Upgrades WIDGET_TABLE from schema version 1 to 2 by appending six columns, keeping existing
 * rows; the four text columns start out null in those rows.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN packageName TEXT")
        database.execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN appName TEXT")
        database.execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN openUrl TEXT")
        database.execSQL("ALTER TABLE WIDGET_TABLE  ADD COLUMN appList TEXT")
        // SQLite needs a default when adding a NOT NULL column, so existing rows get powerStatus 1
        // and autoSize 9.
        database.execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN powerStatus INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN autoSize INTEGER NOT NULL DEFAULT 9")
    }
}
