/*
 * Implements the login service on top of UserInfoManager. Login state and token come from its
 * stored session, and launchLogin opens the login route. refreshToken calls the device-login
 * endpoint, stores the tourist it returns and hands back its token.
 */
package com.talnovex.androidacts.implement_module_widget.service

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.core.Navigator
import app.login.cache.UserInfoManager
import app.request.RequestBuilder
import app.request.toObservableResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.rxjava.rxlife.life
import com.talnovex.androidacts.export_module_widget.service.ILoginService
import listener.ResultListener
import router.navigate

/**
 * The login service behind LoginProvider: the session of UserInfoManager, the login page, and the
 * device (tourist) login that issues a fresh token.
 */
@Route(path = "/exportModule/service/LoginService")
class LoginServiceImpl : ILoginService {
    override fun init(context: Context?) {
    }

    /**
     * Maps UserInfoManager.isLogin onto Navigator's two login-state constants.
     */
    override fun getLoginState(): Int =
        if (UserInfoManager.isLogin()) Navigator.LOGIN_STATE_ENABLED else Navigator.LOGIN_STATE_DISABLED

    override fun launchLogin(context: Context, loginType: Int) {
        context.navigate("/login/entrance/LoginActivity", bundleOf("type" to loginType))
    }

    override fun fetchLoginToken(context: Context, owner: LifecycleOwner, listener: ResultListener<String>?) {
        val token = UserInfoManager.token
        // Synchronous: a null or empty stored token is reported as an IllegalStateException, and a
        // null listener gets nothing.
        if (token.isNullOrEmpty()) listener?.onError(IllegalStateException("not logged in"))
        else listener?.onSuccess(token)
    }

    override fun refreshToken(context: Context, owner: LifecycleOwner, listener: ResultListener<String>?) {
        // Bound to the owner's lifecycle through life; the response is stored before the listener
        // gets the token, which is empty if missing.
        RequestBuilder.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>()
            .life(owner)
            .subscribe({
                UserInfoManager.saveTouristInfo(false, it)
                listener?.onSuccess(it.token.orEmpty())
            }, { listener?.onError(it) })
    }

    override fun isLogin(): Boolean = UserInfoManager.isLogin()
}
