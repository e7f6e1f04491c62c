package com.talnovex.androidacts.implement_module_widget.widget.entity

/** A city the weather widget can show: its name and the location the weather is asked for. */
class WiCityInfo {
    var cityName: String? = null
    var location: String? = null
}
