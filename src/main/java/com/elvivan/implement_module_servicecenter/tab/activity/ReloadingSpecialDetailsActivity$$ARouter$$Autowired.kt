/*
 * Fills the details activity's two fields from the intent that started it: the parcelable extra
 * under "data" becomes mReloadingBean and the serializable extra under "sp_data" becomes
 * mReloadingSpecialBean; a missing extra leaves the field null.
 */
package com.elvivan.implement_module_servicecenter.tab.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.lib_common_new.bean.ReloadingBean

class `ReloadingSpecialDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ReloadingSpecialDetailsActivity, otherwise this cast throws a
        // ClassCastException.
        val substitute = target as ReloadingSpecialDetailsActivity
        substitute.mReloadingBean = substitute.intent.getParcelableExtra<ReloadingBean>("data")
        // The nullable cast lets an absent "sp_data" through as null; a value of another type
        // throws instead.
        substitute.mReloadingSpecialBean = substitute.intent.getSerializableExtra("sp_data") as SenceCategroyBean?
    }
}
