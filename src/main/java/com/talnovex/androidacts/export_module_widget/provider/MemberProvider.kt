/*
 * Opens member screens by forwarding to the IMemberService injected from the router when the
 * object is first accessed, throwing UninitializedPropertyAccessException if that injection found
 * nothing.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.IMemberService
import launcher.WiBindingHelper
import router.ARouterHolder
import listener.AuthFailListener

object MemberProvider {

    init {
        // Fills the @Autowired service field through the router
        ARouterHolder.getInstance().inject(this)
    }

    fun openMember(activity: FragmentActivity, extras: Bundle? = null) {
        memberService.toMemberPage(activity, extras)
    }

    /**
     * Passes the WiBindingHelper launcher and AuthFailListener through unchanged to the service's
     * auth-fail page; extras defaults to null here, as in openMember.
     */
    fun launchMemberActivity(activity: FragmentActivity, startActivityLauncher: WiBindingHelper, callback: AuthFailListener, extras: Bundle? = null) {
        memberService.toAuthFailPage(activity, startActivityLauncher, callback, extras)
    }

    @Autowired(name = "/exportModule/service/MemberService")
    lateinit var memberService: IMemberService
}
