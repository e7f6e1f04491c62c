/*
 * Routes the outcome of an auth request to the IAuthAfterCallback. Result code 0 reports success,
 * code 1010600008 starts the unlock flow, and any other code reports failure. A Throwable is first
 * reduced to a code and an optional ChangeFaceTaskBean through errorCode and errorData, then takes
 * the same path. In the unlock flow, a bean that uses points and has enough of them goes straight
 * to requestUnLock. Otherwise the recommended points offer for bean.integralAmount is fetched and
 * handed to the view.
 */
package com.elvivan.module.auth.impl

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.request.RequestBuilder
import app.request.toObservableResponse
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.interfaces.auth.IAuthAfterCallback
import com.elvivan.module.auth.interfaces.auth.IProcessAuthResult
import com.elvivan.module.auth.interfaces.sence.ISenceCallback
import com.elvivan.module.common_new.R
import com.rxjava.rxlife.life
import toast.Toast2
import app.request.errorCode as getCode
import app.request.errorData as getData

/**
 * 处理权限结果
 */
internal class ProcessAuthResultImplement(callback: IAuthAfterCallback) : IProcessAuthResult, ISenceCallback {
    private val mView = callback
    private val mSenceImplement by lazy {
        SenceImplement(this)
    }

    override fun getActivity(): Activity = mView.getActivity()

    override fun processAuthResultWithBean(bean: ChangeFaceTaskBean?, code: Int, functionId: Long, reloading: ReloadingBean?) {
        when (code) {
            0 -> {
                mView.makeAuthAfterSuccess(functionId, reloading)
                return
            }

            // Only this code enters the unlock flow, and the bean may still be null here;
            // requestLockInfo handles that case.
            1010600008 -> {
                requestLockInfo(functionId, bean, reloading)
                return
            }

            else -> {
                mView.makeAuthAfterFailed(functionId, reloading)
                return
            }
        }
    }

    override fun processAuthResultWithThrowable(throwable: Throwable, functionId: Long, reloading: ReloadingBean?) {
        // A payload of any other type, or no payload, gives a null bean, so a 1010600008 error
        // without one ends in the toast.
        val bean = if (throwable.getData() is ChangeFaceTaskBean) {
            throwable.getData() as ChangeFaceTaskBean
        } else {
            null
        }
        val code = throwable.getCode()
        processAuthResultWithBean(bean, code, functionId, reloading)
    }

    /**
     * 获取解锁信息
     */
    fun requestLockInfo(functionId: Long, bean: ChangeFaceTaskBean?, reloading: ReloadingBean?) {
        // Without a bean there is no amount to ask for, so only a toast is shown and no view
        // callback fires.
        bean ?: let {
            Toast2.show("获取积分信息失败")
            return
        }

        val useIntegral = bean.useIntegral //是否使用积分
        // Example: with useIntegral and integralEnough both true, the recommend request is
        // skipped; if reloading is also null, nothing is unlocked and no callback fires.
        if (useIntegral && bean.integralEnough) { //积分是否足够
            reloading?.let {
                requestUnLock(functionId, "integral", it.materialId, it.materialCategoryType)
            }
            return
        }

        RequestBuilder.get("/open/common/integral/get/recommend")
            .addParam("num", bean.integralAmount)
            .toObservableResponse<IntegralInfoBean>()
            .life(getActivity() as LifecycleOwner)
            .subscribe(
                { t ->
                    mView.requestUnLockInfoSuccess(functionId, t, reloading)
                },
                {
                    mView.requestUnLockInfoFailed(functionId, reloading)
                }
            )
    }


    override fun requestSenceCallback(bean: ReloadingBean?) {
        // Only plays the up-in and silent activity animations.
        getActivity().overridePendingTransition(R.anim.activity_anim_up_in, R.anim.activity_anim_silent)
    }

    /**
     * 积分解锁
     */
    fun requestUnLock(functionId: Long, useType: String, materialId: Long, materialCategory: String?) {
        // The String response body is not read; success reports only functionId to the view.
        RequestBuilder.postJson("/open/common/exchange/material")
            .addParam("materialId", materialId)
            .addParam("useType", useType)
            .addParam("functionId", functionId)
            .addParam("materialCategory", materialCategory)
            .toObservableResponse<String>()
            .life(getActivity() as LifecycleOwner)
            .subscribe(
                { t ->
                    mView.requestUnLockSuccess(functionId)
                },
                {
                    mView.requestUnLockFailed()
                }
            )
    }

}
