/*
 * Callback contract a caller implements to hear update start, progress, failure and an available
 * update.
 */
package app.core

import com.talnovex.androidacts.export_module_widget.bean.AppUpdate

interface AppUpdateListener {
    fun onStart()
    fun onProgress(kb: Int, max: Long)
    fun onError(throwable: Throwable?)
    fun onUpdateAvailable(url: String?, updateData: AppUpdate?)
}
