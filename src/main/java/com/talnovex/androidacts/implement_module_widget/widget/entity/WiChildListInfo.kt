package com.talnovex.androidacts.implement_module_widget.widget.entity

/** A widget of a category's list: its id, its type (flag) and whether only members may use it. */
class WiChildListInfo {
    var id: String? = null
    var flag: Int = 0
    var isComVip: Boolean = false
    var title: String? = null
    var picture: String? = null
    var size: Int = 0
}
