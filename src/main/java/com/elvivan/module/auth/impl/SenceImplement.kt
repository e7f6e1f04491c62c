/*
 * Fetches the material list for a scene and hands at most one ReloadingBean back to the
 * ISenceCallback. requestSenceCallback fires once per request, with the first item on success, and
 * with null for an empty list or an error.
 */
package com.elvivan.module.auth.impl

import androidx.lifecycle.LifecycleOwner
import app.request.RequestBuilder
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.interfaces.sence.ISence
import com.elvivan.module.auth.interfaces.sence.ISenceCallback
import com.rxjava.rxlife.life

/**
 * 适用场景相关
 */
internal class SenceImplement(view: ISenceCallback) : ISence {
    private val mView = view

    override fun requestAuthAfterSenceInfo(sceneId: Int) {
        RequestBuilder.get("/open/common/scene/material/list")
            .addParam("sceneId", sceneId)
            .toObservableList(ReloadingBean::class.java)
            .life(mView.getActivity() as LifecycleOwner)
            .subscribe(
                { t ->
                    mView.requestSenceCallback(if (t.isNotEmpty()) t[0] else null)
                },
                {
                    mView.requestSenceCallback(null)
                }
            )
    }

}
