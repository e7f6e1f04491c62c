/*
 * Copies currentId, themeIcon, illustration and themeJson from the target's arguments into its
 * fields, keeping a field's current value when its key is absent.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WiThemeDetailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(
            SerializationService::class.java)
        // The target must be a WiThemeDetailFragment with arguments set; otherwise the cast or the
        // !! throws.
        val substitute = target as WiThemeDetailFragment
        substitute.currentId = substitute.arguments!!.getString("currentId", substitute.currentId)
        substitute.themeIcon = substitute.arguments!!.getString("themeIcon", substitute.themeIcon)
        substitute.illustration = substitute.arguments!!.getString("illustration", substitute.illustration)
        substitute.themeJson = substitute.arguments!!.getString("themeJson", substitute.themeJson)
    }
}
