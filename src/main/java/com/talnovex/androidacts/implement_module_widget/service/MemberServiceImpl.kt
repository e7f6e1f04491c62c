/*
 * Routes member requests to the VIP centre route. toMemberPage opens it directly, while
 * toAuthFailPage opens it for a result through the binding helper and reports success as a
 * boolean.
 */
package com.talnovex.androidacts.implement_module_widget.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.constant.RouterPaths
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.service.IMemberService
import launcher.WiBindingHelper
import listener.AuthFailListener
import router.RouterUtils
import router.navigate

/**
 * The member service behind MemberProvider: opens the VIP purchase page with the caller's
 * function page, function and function id.
 */
@Route(path = "/exportModule/service/MemberService")
class MemberServiceImpl : IMemberService {
    override fun init(context: Context?) {
    }

    /**
     * The bundle is passed through unchanged, and null is allowed.
     */
    override fun toMemberPage(activity: FragmentActivity, bundle: Bundle?) {
        activity.navigate(RouterPaths.SPLASH_VIP_CENTER, bundle)
    }

    override fun toAuthFailPage(
        activity: FragmentActivity,
        binding: WiBindingHelper,
        authFailListener: AuthFailListener,
        data: Bundle?
    ) {
        // Only Activity.RESULT_OK counts as success; any other code, a cancelled page included,
        // gives onResult(false), and the returned data is ignored.
        RouterUtils.navigateForResult(activity, RouterPaths.SPLASH_VIP_CENTER, binding, { code, _ ->
            authFailListener.onResult(code == Activity.RESULT_OK)
        }, data)
    }
}
