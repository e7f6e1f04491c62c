/*
 * Copies the "jsonData" and "index" arguments into the fragment's fields and keeps each field's
 * current value when its key is missing.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WiWallpaperDetailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance()
            .findService(
                SerializationService::class.java
            )
        val substitute = target as WiWallpaperDetailFragment
        // arguments must be set first, for example through newInstance, or the !! throws.
        substitute.jsonData = substitute.arguments!!.getString(
            "jsonData",
            substitute.jsonData
        )
        substitute.index = substitute.arguments!!.getInt(
            "index",
            substitute.index!!
        )
    }
}
