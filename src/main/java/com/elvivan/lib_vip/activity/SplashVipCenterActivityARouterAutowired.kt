/*
 * Copies the intent extras into SplashVipCenterActivity's route fields, keeping each field's
 * current value whenever an extra is absent.
 */
package com.elvivan.lib_vip.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SplashVipCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as SplashVipCenterActivity).run {
            mGoodId = intent.getLongExtra("goods_id", mGoodId)
            // getExtras can be null, and the elvis operator then keeps the existing value instead
            // of assigning null to the non-null field.
            mVideoUrl = intent.getExtras()?.getString("video_url", mVideoUrl) ?: mVideoUrl
            mVideoCover = intent.getExtras()?.getString("video_cover", mVideoCover) ?: mVideoCover
            mDesImage = intent.getExtras()?.getString("vip_image", mDesImage) ?: mDesImage
            mContent = intent.getExtras()?.getString("vip_content", mContent) ?: mContent
            mIsStartFromGuide = intent.getBooleanExtra("isStartFromGuide", mIsStartFromGuide)
        }
    }
}
