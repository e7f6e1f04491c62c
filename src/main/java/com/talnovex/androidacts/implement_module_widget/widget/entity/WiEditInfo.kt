package com.talnovex.androidacts.implement_module_widget.widget.entity

/** A widget component being edited: its id, whether it needs a reward ad, and its unlock state ("1" unlocked, "2" expired). */
class WiEditInfo {
    var componentId: Long = 0
    var isComAdvertising: Boolean = false
    var componentType: String? = null
}
