/*
 * Copies the "themeCovertInfo" string extra from a WiThemeResourceActivity's launching intent into
 * that activity's field of the same name, acting as its ARouter ISyringe. Any target of another
 * type fails the cast and throws.
 */
package com.talnovex.androidacts.implement_module_widget.theme.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WiThemeResourceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WiThemeResourceActivity

        val bundle: Bundle? = substitute.getIntent().getExtras()
        // No extras, no such key, or a null value stored under it all keep the field's current
        // value.
        substitute.themeCovertInfo =
            if (null == bundle) substitute.themeCovertInfo else bundle.getString(
                "themeCovertInfo",
                substitute.themeCovertInfo
            )
    }
}
