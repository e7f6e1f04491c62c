/*
 * Moves the schema from version 3 to 4: WIDGET_TABLE gains three NOT NULL integer columns
 * defaulting to 0, and AD_TABLE is created.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 新增轮询更新时间、本地图片宽高字段，并创建广告表
 */
class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN updateLoopTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN contentLocalImageWidth INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE WIDGET_TABLE ADD COLUMN contentLocalImageHeight INTEGER NOT NULL DEFAULT 0")

        // IF NOT EXISTS avoids an error if AD_TABLE is already present; the definitions have to
        // match the schema Room expects for that table, since Room checks it after migrating.
        database.execSQL("CREATE TABLE IF NOT EXISTS `AD_TABLE` " +
                "(`itemId` TEXT PRIMARY KEY DEFAULT ''," +
                "`typeFunction` INTEGER NOT NULL DEFAULT 0," +
                "`updateTime` TEXT," +
                "`adType` INTEGER NOT NULL DEFAULT 0)")

    }
}
