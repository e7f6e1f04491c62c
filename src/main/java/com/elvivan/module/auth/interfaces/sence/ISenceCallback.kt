/*
 * Receives the fetched scene as a possibly null ReloadingBean and supplies the host Activity.
 */
package com.elvivan.module.auth.interfaces.sence

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean

internal interface ISenceCallback {
    fun requestSenceCallback(reloadingBean: ReloadingBean?)
    fun getActivity(): Activity
}
