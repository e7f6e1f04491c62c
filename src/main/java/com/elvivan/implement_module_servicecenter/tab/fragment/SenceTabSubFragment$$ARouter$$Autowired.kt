/*
 * Copies three fragment arguments into their fields: "tabList" into mReloadingTabList, "sence_id"
 * into mSenceID and "collectionSence_id" into mCollectionSenceId. Each field keeps its current
 * value when its key is absent, and nothing changes when the fragment has no arguments.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean

class `SenceTabSubFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a SenceTabSubFragment, or this cast throws.
        val substitute = target as SenceTabSubFragment
        val args = substitute.arguments ?: return
        // The elvis operator keeps the existing list when the key is missing.
        substitute.mReloadingTabList = args.getSerializable("tabList") as ArrayList<SenceCategroyBean>? ?: substitute.mReloadingTabList
        // The default is returned when the key is missing or its value is null.
        substitute.mSenceID = args.getString("sence_id", substitute.mSenceID)
        substitute.mCollectionSenceId = args.getString("collectionSence_id", substitute.mCollectionSenceId)
    }
}
