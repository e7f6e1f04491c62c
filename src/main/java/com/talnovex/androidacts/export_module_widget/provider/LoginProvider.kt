/*
 * Gives callers one object through which login checks and actions reach the ILoginService injected
 * from the router path. Each method hands its arguments straight to that service and returns its
 * result unchanged. Kotlin runs the init block on the object's first access, so injection happens
 * before any method body runs. If no service was found, the lateinit property stays unset and
 * every call throws UninitializedPropertyAccessException.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.ILoginService
import router.ARouterHolder
import listener.ResultListener

object LoginProvider {

    init {
        // Fills the @Autowired service field through the router
        ARouterHolder.getInstance().inject(this)
    }

    fun isLoggedIn(): Boolean {
        return loginService.isLogin()
    }

    fun getLoginStatus(): Int {
        return loginService.getLoginState()
    }

    fun observeLoginInfo(context: Context, lifecycleOwner: LifecycleOwner, callback: ResultListener<String>?) {
        loginService.fetchLoginToken(context, lifecycleOwner, callback)
    }

    fun observeLogoutState(context: Context, lifecycleOwner: LifecycleOwner, callback: ResultListener<String>?) {
        loginService.refreshToken(context, lifecycleOwner, callback)
    }

    fun launchLogin(context: Context, requestCode: Int) {
        loginService.launchLogin(context, requestCode)
    }

    @Autowired(name = "/exportModule/service/LoginService")
    lateinit var loginService: ILoginService
}
