package com.talnovex.androidacts.lib_biz.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A watched reward ad, AD_TABLE of AdRoomDatabase. */
@Entity(tableName = "AD_TABLE")
class AdDBBean {
    @PrimaryKey
    var itemId: String = ""
    var typeFunction: Int = 0
    var updateTime: String? = null
    var adType: Int = 0
}
