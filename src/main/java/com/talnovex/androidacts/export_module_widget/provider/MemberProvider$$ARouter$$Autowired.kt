/*
 * Fetches the object registered at "/exportModule/service/MemberService" and assigns it to
 * MemberProvider.memberService. After navigation the result is cast to IMemberService?, and a null
 * result skips the assignment so the property stays uninitialized. A result that is not an
 * IMemberService makes the cast throw ClassCastException.
 */
package com.talnovex.androidacts.export_module_widget.provider

import router.ARouterHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IMemberService

class `MemberProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouterHolder.getInstance().getService(SerializationService::class.java)
        val t = `object` as MemberProvider?
        val service = ARouterHolder.getInstance()
                .build("/exportModule/service/MemberService")
                .navigation() as IMemberService?
        // A lateinit property cannot hold null, so a missing service leaves it unset
        if (service != null) MemberProvider.memberService = service
    }
}
