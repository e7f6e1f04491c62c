/*
 * Copies the "position" and "themeInfoJson" route arguments into a WiThemeImageFragment. When a
 * key is absent, the field's current value is used as the default.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WiThemeImageFragment$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouterHolder.getInstance().navigation(
                SerializationService::class.java
            )

        // The cast throws if target is not this fragment, and arguments must already be set, or
        // the !! throws.
        val substitute = target as WiThemeImageFragment

        substitute.currentPos =
            substitute.arguments!!.getInt("position", substitute.currentPos)


        substitute.themeInfoJson =
            substitute.arguments!!.getString("themeInfoJson", substitute.themeInfoJson)


    }

}
