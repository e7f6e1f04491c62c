/*
 * Declares the ARouter provider contract for app-level checks: the privacy agreement and the app
 * update lookup, each reporting through a nullable ResultListener.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import listener.ResultListener

interface IMainService : IProvider {
    /**
     * Gives its answer two ways: a direct Boolean return and a nullable Boolean callback, so
     * callers may use either.
     */
    fun ensurePrivacyAgreed(activity: FragmentActivity, callback: ResultListener<Boolean>?): Boolean
    fun checkAppUpdate(
        context: Context,
        owner: LifecycleOwner,
        listener: ResultListener<AppUpdate>?
    )
}
