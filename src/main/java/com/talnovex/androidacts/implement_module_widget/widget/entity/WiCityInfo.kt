package com.talnovex.androidacts.implement_module_widget.widget.entity

/** A city the weather widget can show: its name, the location the weather is asked for, and whether it is picked. */
class WiCityInfo {
    var cityName: String? = null
    var location: String? = null
    var isSelected: Boolean = false
}
