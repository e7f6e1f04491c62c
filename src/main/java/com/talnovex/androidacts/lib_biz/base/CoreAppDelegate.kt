/*
 * Concrete delegate that publishes itself as a static in attachBaseContext. In onCreate it runs
 * app setup, records app info and registers a lifecycle tracker, which lets getActivity return the
 * latest resumed Activity.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Activity
import android.app.Application
import android.content.Context
import registry.ServiceCenterRegistry
import setup.AppSetup
import kotlin.properties.Delegates

class CoreAppDelegate(app: Application ): BaseAppDelegate ( app){
    companion object {
        // 使用 by
        var instance: CoreAppDelegate by Delegates.notNull()
    }
    /**
     * 返回最近一次 resumed 的 Activity
     */
    fun getActivity():Activity?{
        // Reads the lateinit callbacks, so calling this before onCreate throws
        // UninitializedPropertyAccessException.
        return callbacks.getActivity()
    }

    lateinit var callbacks:ActivityFragmentLifecycleCallbacks

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        AppSetup.setup(app, false)
        ServiceCenterRegistry.initAppInfo(app)
        // An anonymous subclass is required because ActivityFragmentLifecycleCallbacks is
        // abstract; it overrides nothing.
        callbacks = object : ActivityFragmentLifecycleCallbacks() {}
        registerActivityCallbacks(callbacks)
    }
}
