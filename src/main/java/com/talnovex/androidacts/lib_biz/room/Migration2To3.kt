/*
 * Registers a version 2 to 3 step that changes nothing, keeping the migration chain unbroken.
 */
package com.talnovex.androidacts.lib_biz.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 2 到 3 无表结构变更
 */
class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}
