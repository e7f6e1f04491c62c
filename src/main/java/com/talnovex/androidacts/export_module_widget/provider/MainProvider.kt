/*
 * Routes privacy-agreement and app-update requests to the IMainService injected from the router
 * when Kotlin first initializes this object; if none was found, both methods throw
 * UninitializedPropertyAccessException.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.service.IMainService
import router.ARouterHolder
import listener.ResultListener

object MainProvider {

    init {
        // Fills the @Autowired service field through the router
        ARouterHolder.getInstance().inject(this)
    }

    /**
     * Returns the service's Boolean at once; the optional callback is passed through for the
     * service to use.
     */
    fun checkPermission(activity: FragmentActivity, callback: ResultListener<Boolean>?): Boolean {
        return mainService.ensurePrivacyAgreed(activity, callback)
    }

    fun checkForUpdate(context: Context, lifecycleOwner: LifecycleOwner, callback: ResultListener<AppUpdate>?) {
        mainService.checkAppUpdate(context, lifecycleOwner, callback)
    }

    @Autowired(name = "/exportModule/service/MainService")
    lateinit var mainService: IMainService
}
