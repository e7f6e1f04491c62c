/*
 * Declares four notifications: an online status keyed by type, changed app info, a nullable
 * location pair, and an app item at a position.
 */
package app.widget.editup

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo

interface AppWidgetCallback {

    fun onOnlineStatusChanged(type : Int, status : Int)

    fun onAppInfoChanged(wiAppInfo: WiAppInfo)

    fun onLocationUpdated(location: String?,currentLocationStr:String?)
    fun onAppItemChanged(pos: Int, wiAppItemInfo: WiAppItemInfo)
}
