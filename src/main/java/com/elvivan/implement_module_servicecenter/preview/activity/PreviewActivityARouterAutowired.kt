/*
 * Routing injector for PreviewActivity: inject casts the target to PreviewActivity and fills its
 * mData from the "data" parcelable extra of its intent.
 */
package com.elvivan.implement_module_servicecenter.preview.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.elvivan.lib_common_new.bean.ReloadingBean

class `PreviewActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as PreviewActivity
        // mData stays null when the extra is missing, and initView treats that as an error.
        `object`.mData = `object`.intent.getParcelableExtra<ReloadingBean>("data")
    }
}
