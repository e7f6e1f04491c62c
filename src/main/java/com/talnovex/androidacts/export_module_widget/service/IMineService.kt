/*
 * Declares the ARouter provider contract for the user account. It mixes synchronous reads (token,
 * nickname, pay-password flag), local writes (saveUserInfo, clearUserData, logoutUser) and
 * asynchronous checks and fetches that answer through ResultListener. Lifecycle-aware calls take a
 * LifecycleOwner alongside the Context.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import listener.ResultListener

interface IMineService : IProvider {
    /**
     * Nullable result, so callers must handle a missing token.
     */
    fun getUserToken(mContext: Context): String?
    fun checkAccountBound(activity: FragmentActivity, listener: ResultListener<Boolean>)
    fun getNickname(mContext: Context, owner: LifecycleOwner): String?
    fun clearUserData(mContext: Context)
    /**
     * Unlike fetchUserInfo, this listener is non-null and must be supplied.
     */
    fun verifyRealName(activity: FragmentActivity, listener: ResultListener<Boolean>)
    fun hasPayPassword(mContext: Context): Boolean
    fun saveUserInfo(user: UserInfo)
    fun logoutUser()
    /**
     * The listener is optional, so a null listener must be handled.
     */
    fun fetchUserInfo(context: Context, owner: LifecycleOwner, listener: ResultListener<UserInfo>?)
    /**
     * Same nullable-listener contract as fetchUserInfo.
     */
    fun refreshUserInfo(context: Context, owner: LifecycleOwner, listener: ResultListener<UserInfo>?)
    fun openUserCenter(context: Context, owner: LifecycleOwner)
    fun registerLoginObserver(context: Context, owner: LifecycleOwner)
}
