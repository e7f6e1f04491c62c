/*
 * Runs the after-make auth request for a function and either reports the result to the callback
 * view or moves on to unlocking the material. makeAuthAfter posts the function id and any material
 * fields. A success becomes AUTH_CODE_SUCCESS; an error gives its own code plus any
 * ChangeFaceTaskBean in its data, and doSomethingWithData branches on that code. The lock code
 * leads to requestLockInfo, which either unlocks straight away through requestUnLock or fetches
 * recommended integral info for the view. The opt-in is needed for typeOf(...).javaType.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.elvivan.module.auth.impl

import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.constant.AuthConstant
import com.elvivan.module.auth.interfaces.auth.IAuthAfter
import com.elvivan.module.auth.interfaces.auth.IAuthAfterCallback
import com.rxjava.rxlife.life
import app.request.errorCode
import app.request.errorData
import app.request.RequestBuilder
import toast.toast
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class AuthAfterImplement(view: IAuthAfterCallback) : IAuthAfter {

    /**
     * Callback view that gets every outcome; its getActivity() must return a LifecycleOwner, or
     * the casts below throw.
     */
    private val mView = view

    private fun doSomethingWithData(
        changeFaceTaskBean: ChangeFaceTaskBean?,
        code: Int,
        functionCode: Long,
        materiaData: ReloadingBean?
    ) {
        // Success forwards the material, the lock code starts the unlock flow, and any other code,
        // AUTH_CODE_USECOUNT included, reports failure.
        when (code) {
            AuthConstant.AUTH_CODE_SUCCESS -> {
                mView.makeAuthAfterSuccess(functionCode, materiaData)
            }
            AuthConstant.AUTH_CODE_LOCK -> {
                //任务锁
                requestLockInfo(functionCode, changeFaceTaskBean, materiaData)
            }
            else -> {
                mView.makeAuthAfterFailed(functionCode, materiaData)
            }
        }
    }

    override fun makeAuthAfter(functionCode: Long, materiaData: ReloadingBean?) {
        val request = RequestBuilder.postJson("/open/face/material/make/after")
            .add("functionId", functionCode)
        // Material fields are added only when material data exists, so a request for the function
        // alone carries just functionId.
        if (materiaData != null) {
            request.add("materialId", materiaData.materialId)
                .add("materialTags", materiaData.tags)
                .add("templateId", materiaData.templateId)
        }
        request.toObservableResponse<ChangeFaceTaskBean>(
            typeOf<ChangeFaceTaskBean>().javaType
        ).life(mView.getActivity() as LifecycleOwner)
            .subscribe({
                doSomethingWithData(
                    it,
                    AuthConstant.AUTH_CODE_SUCCESS,
                    functionCode,
                    materiaData
                )
            }, {
                // An error may carry a ChangeFaceTaskBean as data; anything else leaves this null,
                // and requestLockInfo then stops.
                var changeFaceTaskBean: ChangeFaceTaskBean? = null
                val carryDataErrorOut = it.errorData()
                if (carryDataErrorOut is ChangeFaceTaskBean) {
                    changeFaceTaskBean = carryDataErrorOut
                }
                doSomethingWithData(
                    changeFaceTaskBean,
                    it.errorCode(),
                    functionCode,
                    materiaData
                )
            })
    }

    override fun requestLockInfo(
        functionCode: Long,
        changeFaceTaskBean: ChangeFaceTaskBean?,
        materiaData: ReloadingBean?
    ) {
        // Without the bean the integral details are unknown, so this shows a toast and returns
        // without calling the view.
        if (changeFaceTaskBean == null) {
            "获取积分信息失败".toast()
            return
        }
        // Both flags must be true to pay from integral at once; with null material data it returns
        // with no request and no callback.
        if(changeFaceTaskBean.useIntegral && changeFaceTaskBean.integralEnough){
            if(materiaData != null){
                requestUnLock(functionCode,AuthConstant.UNLOCK_TYPE_INTEGRAL,materiaData.materialId,materiaData.materialCategoryType)
            }
            return
        }

        // Otherwise it asks for recommended integral options, sized by the bean's integralAmount,
        // and hands the result to the view.
        val request = RequestBuilder.get("/open/common/integral/get/recommend").add("num",changeFaceTaskBean.integralAmount)
        request.toObservableResponse<IntegralInfoBean>(
            typeOf<IntegralInfoBean>().javaType
        ).life(mView.getActivity() as LifecycleOwner)
            .subscribe({
                mView.requestUnLockInfoSuccess(functionCode,it,materiaData)
            }, {
                mView.requestUnLockInfoFailed(functionCode,materiaData)
            })

    }

    override fun requestUnLock(
        functionCode: Long,
        useType: String,
        materialId: Long,
        materialCategory:String?
    ) {
        // Success ignores the String body and reports only functionCode; failure passes no details
        // to the view.
        val request = RequestBuilder.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionCode)
            .add("materialCategory", materialCategory)
        request.toObservableResponse<String>(
            typeOf<String>().javaType
        ).life(mView.getActivity() as LifecycleOwner)
            .subscribe({
                mView.requestUnLockSuccess(functionCode)
            }, {
                mView.requestUnLockFailed()
            })
    }

}
