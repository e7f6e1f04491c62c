/*
 * Declares the ARouter provider contract for login. State queries (getLoginState, isLogin) return
 * directly, while fetching or refreshing a token reports back through a nullable ResultListener
 * tied to a LifecycleOwner.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import listener.ResultListener

interface ILoginService : IProvider {
    fun getLoginState(): Int
    fun launchLogin(context: Context, loginType: Int)
    /**
     * The token comes back through an optional listener, which may be null.
     */
    fun fetchLoginToken(
        context: Context,
        owner: LifecycleOwner,
        listener: ResultListener<String>?
    )
    /**
     * Like fetchLoginToken, it returns nothing, and any refreshed token arrives only through the
     * optional listener.
     */
    fun refreshToken(context: Context, owner: LifecycleOwner, listener: ResultListener<String>?)
    fun isLogin(): Boolean
}
