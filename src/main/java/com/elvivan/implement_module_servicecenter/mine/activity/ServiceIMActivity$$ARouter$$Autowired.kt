/*
 * Fills ServiceIMActivity.mServiceGroup from the "serviceGroup" string extra. With no extras, no
 * such key or a null value, the field keeps its current value. A target of another class throws
 * ClassCastException.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ServiceIMActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ServiceIMActivity
        substitute.mServiceGroup = substitute.intent.extras?.getString("serviceGroup", substitute.mServiceGroup)
            ?: substitute.mServiceGroup
    }
}
