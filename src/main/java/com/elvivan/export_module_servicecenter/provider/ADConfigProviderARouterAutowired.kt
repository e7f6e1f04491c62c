/*
 * ISyringe that ARouter calls to fill ADConfigProvider: inject looks up the provider registered at
 * the path and assigns it to the object's field.
 */
package com.elvivan.export_module_servicecenter.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_servicecenter.interfaces.IADConfig

class `ADConfigProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The cast accepts a null target, and the assigned service is null if nothing is registered at
     * that path.
     */
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as ADConfigProvider?
        ADConfigProvider.mADConfigService = ARouter.getInstance().build("/servicecenter/ADConfigImpl")
            .navigation() as IADConfig?
    }
}
