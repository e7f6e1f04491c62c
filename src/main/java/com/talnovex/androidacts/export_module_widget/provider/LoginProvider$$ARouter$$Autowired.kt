/*
 * Resolves the router path "/exportModule/service/LoginService" and writes the result into
 * LoginProvider's loginService property. inject builds that route, calls navigation and casts the
 * returned object to ILoginService. A null result leaves the property as it was, while an object
 * of another type makes the cast throw ClassCastException.
 */
package com.talnovex.androidacts.export_module_widget.provider

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.ILoginService

class `LoginProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouterHolder.getInstance().getService(SerializationService::class.java)
        val t = `object` as LoginProvider?
        val service = ARouterHolder.getInstance()
                .build("/exportModule/service/LoginService")
                .navigation() as ILoginService?
        // A lateinit property cannot hold null, so a missing service leaves it unset
        if (service != null) LoginProvider.loginService = service
    }
}
