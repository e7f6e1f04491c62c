/*
 * Holds one hot search word with its id.
 */
package com.elvivan.implement_module_servicecenter.bean

/** 热搜词 */
class HotSearchBean {
    var id: Long = 0
    var content: String? = null
}
