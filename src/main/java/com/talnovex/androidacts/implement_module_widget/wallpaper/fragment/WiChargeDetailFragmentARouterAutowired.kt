/*
 * Copies the jsonData string and the index int from the fragment's arguments Bundle into its
 * fields. When a key is absent, the field keeps its current value as the default.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WiChargeDetailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouterHolder.getInstance().findService(SerializationService::class.java)

        val substitute: WiChargeDetailFragment = `object` as WiChargeDetailFragment
        // The fragment must have non-null arguments, or the !! throws.
        substitute.jsonData = substitute.arguments!!.getString("jsonData", substitute.jsonData)
        substitute.index = substitute.arguments!!.getInt("index", substitute.index!!)
    }
}
