/*
 * Builder writes a four-slot array by index (item id, update time, member type, type function) and
 * the constructor casts each slot into a field, so the indices must match on both sides.
 */
package com.talnovex.androidacts.lib_biz.bean

/** An ad record as reported to the backend and kept in AD_TABLE. */
class AdBean private constructor(builder: Builder) {
    val itemId: String = builder.values[0] as String
    val updateTime: String? = builder.values[1] as String?
    val memberType: Int = builder.values[2] as Int
    val typeFunction: Int = builder.values[3] as Int

    class Builder {
        internal val values = arrayOf<Any?>("", null, 0, 0)

        /**
         * Null becomes an empty string, which keeps slot 0 a String.
         */
        fun setItemId(itemId: String?) = apply { values[0] = itemId ?: "" }
        fun setUpdateTime(updateTime: String?) = apply { values[1] = updateTime }
        fun setMemberType(memberType: Int) = apply { values[2] = memberType }
        fun setTypeFunction(typeFunction: Int) = apply { values[3] = typeFunction }
        fun build() = AdBean(this)
    }
}
