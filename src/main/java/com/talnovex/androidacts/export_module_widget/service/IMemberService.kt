/*
 * Declares the ARouter provider contract for opening member screens from a FragmentActivity. The
 * authentication-failure screen also takes a WiBindingHelper and an AuthFailListener.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import launcher.WiBindingHelper
import listener.AuthFailListener

interface IMemberService : IProvider {
    fun toMemberPage(activity: FragmentActivity, bundle: Bundle? = null)
    /**
     * The data Bundle defaults to null, so callers may omit extra arguments.
     */
    fun toAuthFailPage(
        activity: FragmentActivity,
        binding: WiBindingHelper,
        authFailListener: AuthFailListener,
        data: Bundle? = null
    )
}
