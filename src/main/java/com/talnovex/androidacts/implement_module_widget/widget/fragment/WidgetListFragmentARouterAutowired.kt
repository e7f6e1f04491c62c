/*
 * Copies the routed "id" argument into a WidgetListFragment, keeping its current value when the
 * bundle lacks that key.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WidgetListFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WidgetListFragment

        // Fragment arguments must be set before injection.
        substitute.id = substitute.arguments!!.getString("id", substitute.id)

    }
}
