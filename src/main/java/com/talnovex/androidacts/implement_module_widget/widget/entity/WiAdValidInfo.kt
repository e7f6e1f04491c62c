package com.talnovex.androidacts.implement_module_widget.widget.entity

/** How long (seconds) a reward unlock of an ad type (1..4) lasts, from open/widget/advincentiverecord/list. */
class WiAdValidInfo {
    var type: String? = null
    var intervalTime: Long = 0
}
