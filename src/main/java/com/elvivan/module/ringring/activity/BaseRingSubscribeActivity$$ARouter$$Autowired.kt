/*
 * Copies a BaseRingSubscribeActivity's launch extras into its fields by key. A field keeps its
 * current value when its key is absent. Any other target type throws ClassCastException at the
 * cast.
 */
package com.elvivan.module.ringring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseRingSubscribeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseRingSubscribeActivity<*>
        // With no extras bundle at all, this returns and leaves every field unchanged.
        val extras = substitute.intent.extras ?: return
        // getLong also keeps the old value when functionId was stored as another type, such as an
        // Int.
        substitute.mFunctionId = extras.getLong("functionId", substitute.mFunctionId)
        substitute.mFunction = extras.getString("function", substitute.mFunction)
        substitute.mFunctionPage = extras.getString("functionPage", substitute.mFunctionPage)
        substitute.mGoodsType = extras.getInt("goodsType", substitute.mGoodsType)
        substitute.mType = extras.getInt("type", substitute.mType)
        substitute.mUnSubscribeUrl = extras.getString("unSubscribe_Url", substitute.mUnSubscribeUrl)
        substitute.mOrderFrom = extras.getString("orderFrom", substitute.mOrderFrom)
    }
}
