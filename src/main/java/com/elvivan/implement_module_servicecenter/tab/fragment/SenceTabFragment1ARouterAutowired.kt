/*
 * Copies the "sence_id" fragment argument into SenceTabFragment1.mSenceId when inject is called,
 * after fetching ARouter's SerializationService.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SenceTabFragment1$$ARouter$$Autowired` : ISyringe {
    /**
     * com.alibaba.android.arouter.facade.service.SerializationService
     */
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SenceTabFragment1
        // Throws if the fragment has no arguments bundle; a missing key keeps the current
        // mSenceId.
        substitute.mSenceId = substitute.arguments!!.getString("sence_id", substitute.mSenceId)
    }
}
