package com.talnovex.androidacts.implement_module_widget.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.constant.RouterPaths
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talnovex.androidacts.export_module_widget.service.IMemberService
import launcher.WiBindingHelper
import listener.AuthFailListener
import router.navigate

/**
 * The member service behind MemberProvider: opens the VIP purchase page with the caller's
 * function page, function and function id.
 */
@Route(path = "/exportModule/service/MemberService")
class MemberServiceImpl : IMemberService {
    override fun init(context: Context?) {
    }

    override fun toMemberPage(activity: FragmentActivity, bundle: Bundle?) {
        activity.navigate(RouterPaths.SPLASH_VIP_CENTER, bundle)
    }

    override fun toAuthFailPage(
        activity: FragmentActivity,
        binding: WiBindingHelper,
        authFailListener: AuthFailListener,
        data: Bundle?
    ) {
        val postcard = ARouter.getInstance().build(RouterPaths.SPLASH_VIP_CENTER).with(data)
        try {
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            authFailListener.onResult(false)
            return
        }
        val intent = Intent(activity, postcard.destination).putExtras(postcard.extras)
        binding.launch(intent) { code, _ -> authFailListener.onResult(code == Activity.RESULT_OK) }
    }
}
