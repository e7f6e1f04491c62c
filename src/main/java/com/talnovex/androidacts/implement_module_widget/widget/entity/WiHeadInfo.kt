package com.talnovex.androidacts.implement_module_widget.widget.entity

/** The widget tab's head: its banners and its shortcut chips. */
class WiHeadInfo {
    var bannerInfo: MutableList<WiBannerInfo>? = null
    var region: MutableList<WiBannerInfo>? = null
}

/** A banner or shortcut chip: its picture and title, and the route a tap follows. */
class WiBannerInfo {
    var id: Long = 0
    var title: String? = null
    var picture: String? = null
    var routeUrl: String? = null
}
