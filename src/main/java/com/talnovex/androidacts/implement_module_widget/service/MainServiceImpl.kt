package com.talnovex.androidacts.implement_module_widget.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.request.RequestBuilder
import app.request.toObservableResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.rxjava.rxlife.life
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.service.IMainService
import listener.ResultListener

/**
 * The main module's service behind MainProvider: the permission check of the main screen (whether
 * the app may draw over other apps, which its floating widgets need) and the upgrade check.
 */
@Route(path = "/exportModule/service/MainService")
class MainServiceImpl : IMainService {
    override fun init(context: Context?) {
    }

    override fun ensurePrivacyAgreed(activity: FragmentActivity, callback: ResultListener<Boolean>?): Boolean {
        val granted = PermissionUtils.isGrantedDrawOverlays()
        callback?.onSuccess(granted)
        return granted
    }

    override fun checkAppUpdate(context: Context, owner: LifecycleOwner, listener: ResultListener<AppUpdate>?) {
        RequestBuilder.get("/open/common/app/upgrade/check")
            .add("version", AppUtils.getAppVersionCode())
            .toObservableResponse<AppUpdate>()
            .life(owner)
            .subscribe({ listener?.onSuccess(it) }, { listener?.onError(it) })
    }
}
