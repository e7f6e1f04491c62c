/*
 * Serves user data from UserInfoManager: getters read its fields, saveUserInfo and logoutUser
 * write them, and refreshUserInfo fetches the backend record and stores it before the listener
 * hears of it. hasPayPassword, checkAccountBound and verifyRealName all rest on one test, a
 * non-empty mobile. registerLoginObserver ties this to the "EventLogin_1" event, so each login
 * reloads the user.
 */
package com.talnovex.androidacts.implement_module_widget.service

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.login.cache.UserInfoManager
import app.request.RequestBuilder
import app.request.toObservableResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_login.bean.UserInfoBean
import com.google.gson.JsonObject
import com.rxjava.rxlife.life
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.service.IMineService
import listener.ResultListener
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.navigate

/**
 * The mine service behind MineProvider: the signed-in user of UserInfoManager, refreshed from the
 * backend's user info. An account counts as bound once it has a mobile number (a tourist has none).
 */
@Route(path = "/exportModule/service/MineService")
class MineServiceImpl : IMineService {
    override fun init(context: Context?) {
    }

    override fun getUserToken(mContext: Context): String? = UserInfoManager.token

    override fun checkAccountBound(activity: FragmentActivity, listener: ResultListener<Boolean>) {
        val bound = hasPayPassword(activity)
        // An unbound account is sent to the login page with type 1, yet the listener hears false
        // at once, not after that login.
        if (!bound) activity.navigate("/login/entrance/LoginActivity", bundleOf("type" to 1))
        listener.onSuccess(bound)
    }

    override fun getNickname(mContext: Context, owner: LifecycleOwner): String? = UserInfoManager.nickName

    override fun clearUserData(mContext: Context) = logoutUser()

    override fun verifyRealName(activity: FragmentActivity, listener: ResultListener<Boolean>) =
        listener.onSuccess(hasPayPassword(activity))

    override fun hasPayPassword(mContext: Context): Boolean = !UserInfoManager.mobile.isNullOrEmpty()

    override fun saveUserInfo(user: UserInfo) {
        // A null mobile or name is stored as an empty string; isTourist follows from the same
        // mobile, so a user without one counts as a tourist.
        UserInfoManager.mobile = user.mobile.orEmpty()
        UserInfoManager.nickName = user.nickName.orEmpty()
        UserInfoManager.isMember = user.isVip
        UserInfoManager.isLongLife = user.isLongestVip
        UserInfoManager.isTourist = user.mobile.isNullOrEmpty()
    }

    override fun logoutUser() {
        // Tourist info is cleared first, then an empty UserInfoBean overwrites the user fields.
        UserInfoManager.saveTouristInfo(false, null)
        UserInfoManager.saveUserInfo(UserInfoBean())
    }

    /** The stored user, without asking the backend. */
    override fun fetchUserInfo(context: Context, owner: LifecycleOwner, listener: ResultListener<UserInfo>?) {
        // Synchronous: the listener is called before this method returns.
        listener?.onSuccess(UserInfo().apply {
            mobile = UserInfoManager.mobile
            nickName = UserInfoManager.nickName
            isVip = UserInfoManager.isVip()
            isLongestVip = UserInfoManager.isLongLife
        })
    }

    /** The backend's user info, stored in UserInfoManager before the listener gets it. */
    override fun refreshUserInfo(context: Context, owner: LifecycleOwner, listener: ResultListener<UserInfo>?) {
        RequestBuilder.get("/open/common/user/getUserInfo")
            .toObservableResponse<JsonObject>()
            .life(owner)
            .subscribe({
                // The same JSON is parsed twice, once as the stored UserInfoBean and once as the
                // UserInfo handed to the listener; the request follows the owner's lifecycle
                // through life.
                UserInfoManager.saveUserInfo(GsonUtils.fromJson(it.toString(), UserInfoBean::class.java))
                listener?.onSuccess(GsonUtils.fromJson(it.toString(), UserInfo::class.java))
            }, { listener?.onError(it) })
    }

    /**
     * Refreshes with no listener, so the stored update is the only effect.
     */
    override fun openUserCenter(context: Context, owner: LifecycleOwner) = refreshUserInfo(context, owner, null)

    /** Refreshes the user after each login ("EventLogin_1") until the owner is destroyed. */
    override fun registerLoginObserver(context: Context, owner: LifecycleOwner) {
        // One object acts as both EventBus subscriber and lifecycle observer, so destroying the
        // owner unregisters it; each call adds a separate observer, so two calls mean two
        // refreshes per event.
        val observer = object : DefaultLifecycleObserver {
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onEvent(event: EventBusMessageEvent) {
                // Delivered on the main thread; other event codes are ignored.
                if (event.eventCode == "EventLogin_1") refreshUserInfo(context, owner, null)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                EventBus.getDefault().unregister(this)
            }
        }
        EventBus.getDefault().register(observer)
        owner.lifecycle.addObserver(observer)
    }
}
