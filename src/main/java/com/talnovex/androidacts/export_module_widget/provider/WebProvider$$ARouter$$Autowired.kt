/*
 * Obtains the object routed at "/exportModule/service/WebService" and places it in
 * WebProvider.webService. The navigation result goes through a nullable cast to IWebService, so
 * null skips the assignment and leaves the property unset. A result of another type throws
 * ClassCastException from the cast.
 */
package com.talnovex.androidacts.export_module_widget.provider

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IWebService

class `WebProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouterHolder.getInstance().getService(SerializationService::class.java)
        val t = `object` as WebProvider?
        val service = ARouterHolder.getInstance()
                .build("/exportModule/service/WebService")
                .navigation() as IWebService?
        // A lateinit property cannot hold null, so a missing service leaves it unset
        if (service != null) WebProvider.webService = service
    }
}
