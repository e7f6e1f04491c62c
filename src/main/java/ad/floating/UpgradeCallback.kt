/*
 * Callback contract for an update check: update found, no update, or failure.
 */
package ad.floating

import com.talnovex.androidacts.export_module_widget.bean.AppUpdate

interface UpgradeCallback {
    fun onUpdateAvailable(appUpdate: AppUpdate)
    fun onNoUpdate()
    fun onFailure(message: String?)
}
