/*
 * Copies the "userInfo" string argument into WiThemeBloggerFragment.userInfoJson, keeping the
 * current value when the key is absent, and looks up a SerializationService first.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WiThemeBloggerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(
            SerializationService::class.java)
        val substitute = target as WiThemeBloggerFragment
        // The !! throws if the fragment was created without an arguments bundle.
        substitute.userInfoJson = substitute.arguments!!.getString("userInfo", substitute.userInfoJson)
    }
}
