package com.talnovex.androidacts.implement_module_widget.widget.entity

/** The forecast of open/widget/weather/now, with the city it was asked for. */
class WiEditWeatherInfo {
    var weatherdays: MutableList<WeatherDay>? = null
    var address: String? = null
    var currentLocationStr: String? = null
    var currentWeather: WeatherDay? = null

    /** Keeps the city and location asked for, and today's forecast (the first day) as the current weather. */
    fun convertCurrentWeather(cityName: String?, location: String?) {
        address = cityName
        currentLocationStr = location
        currentWeather = weatherdays?.firstOrNull()
    }

    class WeatherDay {
        var date: String? = null
        var text: String? = null
        var high: String? = null
        var low: String? = null
    }
}
