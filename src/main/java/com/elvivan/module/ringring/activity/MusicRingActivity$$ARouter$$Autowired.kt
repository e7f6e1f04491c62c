/*
 * Fills MusicRingActivity fields from its launch intent. inject fetches the SerializationService,
 * casts the target, and copies the "musicUrl" string extra into mMusicUrl. It keeps the current
 * value when the extras, the key or its value are absent.
 */
package com.elvivan.module.ringring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MusicRingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as MusicRingActivity
        substitute.mMusicUrl = substitute.intent.extras?.getString(
            "musicUrl",
            substitute.mMusicUrl
        )?: substitute.mMusicUrl

    }
}
