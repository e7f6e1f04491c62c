package listener

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/** Hears the widget editor's edits: the page whose widget changed and what changed (the controller's tags). */
interface DataListener {
    fun onValueUpdated(position: Int, tag: String)

    fun onCityPicked(typeInfo: WiTypeInfo?, info: WiCityInfo, position: Int)
}
