/*
 * Fills a WiSkinDetailFragment's jsonData and index from its arguments Bundle, keeping each
 * field's current value when a key is absent.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WiSkinDetailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().serialization(SerializationService::class.java)
        val substitute = target as WiSkinDetailFragment
        // arguments must already be set, as newInstance does, and index must be non-null, or the
        // !! throws.
        substitute.jsonData = substitute.arguments!!.getString("jsonData", substitute.jsonData)
        substitute.index = substitute.arguments!!.getInt("index", substitute.index!!)
    }
}
