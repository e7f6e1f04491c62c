/*
 * Holds the entries WiZiXunHolder reads; it shows only the titles of the first three.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

/** The hot-search list of open/widget/life/weiboInfo. */
class WiEditInformationInfo {
    var hotSearch: MutableList<HotSearch>? = null

    class HotSearch {
        var title: String? = null
        var hot: String? = null
        var url: String? = null
    }
}
