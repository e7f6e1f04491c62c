/*
 * Exposes account and profile operations by forwarding every call to the IMineService that the
 * init block injects from the router on the object's first access. The methods take three shapes:
 * calls that report through a ResultListener, lookups that return a String or Boolean directly,
 * and actions with no result. If no service was found, the property stays unset and each method
 * throws UninitializedPropertyAccessException.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.service.IMineService
import router.ARouterHolder
import listener.ResultListener

object MineProvider {

    init {
        // Fills the @Autowired service field through the router
        ARouterHolder.getInstance().inject(this)
    }

    fun loadUserInfo(context: Context, lifecycleOwner: LifecycleOwner, callback: ResultListener<UserInfo>?) {
        mineService.fetchUserInfo(context, lifecycleOwner, callback)
    }

    fun refreshUserInfo(context: Context, lifecycleOwner: LifecycleOwner) {
        mineService.openUserCenter(context, lifecycleOwner)
    }

    fun logout(context: Context) {
        mineService.clearUserData(context)
    }

    /**
     * Returns the nickname directly and can yield null.
     */
    fun getUserName(context: Context, lifecycleOwner: LifecycleOwner): String? {
        return mineService.getNickname(context, lifecycleOwner)
    }

    fun getUserToken(context: Context): String? {
        return mineService.getUserToken(context)
    }

    fun requireLogin(activity: FragmentActivity, callback: ResultListener<Boolean>) {
        mineService.checkAccountBound(activity, callback)
    }

    /**
     * Differs from loadUserInfo only in the service method it calls: this one calls
     * refreshUserInfo, while loadUserInfo calls fetchUserInfo.
     */
    fun fetchUserInfo(context: Context, lifecycleOwner: LifecycleOwner, callback: ResultListener<UserInfo>?) {
        mineService.refreshUserInfo(context, lifecycleOwner, callback)
    }

    fun checkRealName(activity: FragmentActivity, callback: ResultListener<Boolean>) {
        mineService.verifyRealName(activity, callback)
    }

    fun observeUser(context: Context, lifecycleOwner: LifecycleOwner) {
        mineService.registerLoginObserver(context, lifecycleOwner)
    }

    /**
     * The Boolean comes from the service's hasPayPassword check for this context.
     */
    fun isRealNameVerified(context: Context): Boolean {
        return mineService.hasPayPassword(context)
    }

    @Autowired(name = "/exportModule/service/MineService")
    lateinit var mineService: IMineService
}
