/*
 * Navigator is a single entry point that forwards login, user, membership, update and web requests
 * to the provider objects and to router paths, without holding any state of its own. Asynchronous
 * checks wrap the caller's ResultCallback in a ResultListener. Boolean checks turn any error into
 * onResult(false), while the data fetches pass onSuccess and onError straight through. The
 * member-login prompt reads SwitchConfigManager first and only then loads user info.
 * showMemberPrompt opens login and hands LoginHelper a lambda that calls refreshUserInfoData.
 */
package app.core

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.media.SwitchConfigManager
import app.request.RequestBuilder
import app.request.asResponse
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.rxjava.rxlife.life
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.provider.LoginProvider
import com.talnovex.androidacts.export_module_widget.provider.MainProvider
import com.talnovex.androidacts.export_module_widget.provider.MemberProvider
import com.talnovex.androidacts.export_module_widget.provider.MineProvider
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper
import listener.AuthFailListener as LaunchCallback
import listener.ResultListener
import login.LoginHelper
import router.RouterUtils
import toast.Toast2

/**
 * 主模块对外调用入口
 */
object Navigator {
    /**
     * Login-state codes 1 to 3 for callers to compare with getLoginState(); no code in Navigator
     * reads these constants itself.
     */
    const val LOGIN_STATE_ENABLED: Int = 1

    const val LOGIN_STATE_DISABLED: Int = 2

    const val LOGIN_STATE_FROZEN: Int = 3

    /**
     * Permission-level codes 1 to 3 for callers; like the login-state codes, nothing in Navigator
     * reads them.
     */
    const val PERMISSION_FREE: Int = 1

    const val PERMISSION_NORMAL: Int = 2

    const val PERMISSION_PROFESSIONAL: Int = 3

    /** 回调 */
    interface ResultCallback<T> {
        /** 回调结果 */
        fun onResult(result: T) {}

        /** 回调成功 */
        fun onSuccess(result: T) {}

        /** 回调失败 */
        fun onError(t: Throwable) {}
    }

    /** 获取登录状态 */
    fun getLoginState(): Int = LoginProvider.getLoginStatus()

    /** 启动登录流程 */
    fun startLogin(
            context: Context,
            actionId: Int,
    ) = LoginProvider.launchLogin(context, actionId)

    /** 用户是否已登录 */
    fun isLoggedIn(): Boolean = LoginProvider.isLoggedIn()

    /** 是否已经绑定了其他账号 */
    fun bindOtherAccount(context: Context): Boolean = MineProvider.isRealNameVerified(context)

    /**
     * 异步检查实名认证状态，结果通过 [ResultCallback.onResult] 回调，失败时回调 false
     */
    fun aysnRealNameVerify(
            activity: FragmentActivity,
            callback: ResultCallback<Boolean>
    ) {
        // The provider's Boolean is forwarded through onResult rather than onSuccess, so callers
        // only need to override onResult.
        MineProvider.checkRealName(
                activity,
                object : ResultListener<Boolean> {
                    override fun onSuccess(entity: Boolean) {
                        callback.onResult(entity)
                    }

                    // A failed check is reported as false, so the caller cannot tell "not
                    // verified" apart from "check failed".
                    override fun onError(t: Throwable) {
                        callback.onResult(false)
                    }
                }
        )
    }

    /**
     * 检查外部权限，结果通过 [ResultCallback.onResult] 回调，失败时回调 false
     */
    fun aysnCheckPermission(
            activity: FragmentActivity,
            callback: ResultCallback<Boolean>?
    ): Boolean {
        // Returns the provider's synchronous Boolean as well as reporting through the callback.
        // Because the callback is nullable, passing null still runs the check and only drops the
        // asynchronous result.
        return MainProvider.checkPermission(
                activity,
                object : ResultListener<Boolean> {
                    override fun onSuccess(entity: Boolean) {
                        callback?.onResult(entity)
                    }

                    // Errors collapse to false, the same as a denied permission.
                    override fun onError(t: Throwable) {
                        callback?.onResult(false)
                    }
                }
        )
    }

    /** 打开会员中心 */
    fun openMemberPage(
            activity: FragmentActivity,
            builder: BizMemberBean
    ) = MemberProvider.openMember(
            activity,
            bundleOf(
                    "functionPage" to builder.functionPage,
                    "function" to builder.function,
                    "functionId" to builder.functionId,
            )
    )

    /** 打开特定网页 */
    fun openWebPage(
            context: Context,
            tag: Int
    ) = WebProvider.openWebPage(context, tag)


    /** 获取用户ID */
    fun getUserId(context: Context): Long {
        // The value read here is parsed as the numeric user ID. Null or blank gives 0, and
        // non-numeric text also gives 0.
        return if (!MineProvider.getUserToken(context).isNullOrBlank()) {
            // The getter is called a second time here; a null on this read gives 0.
            MineProvider.getUserToken(context)?.toLongOrNull() ?: 0L
        } else {
            // A null or blank token gives 0 without parsing, so 0 is the value that means there is
            // no usable ID.
            0L
        }
    }

    /** 获取用户token */
    fun getUserToken(
            context: Context,
            lifecycleOwner: LifecycleOwner
    ): String? = MineProvider.getUserToken(context)

    /** 观察登录状态 */
    fun observeLoginState(
            context: Context,
            lifecycleOwner: LifecycleOwner
    ) = MineProvider.observeUser(context, lifecycleOwner)

    /**
     * Calls refreshUserInfo without a listener, unlike refreshUserInfoData, so the caller gets no
     * success or error report from this method.
     */
    fun fetchUserProfile(
            context: Context,
            lifecycleOwner: LifecycleOwner
    ) = MineProvider.refreshUserInfo(context, lifecycleOwner)

    /** 刷新用户信息 */
    fun refreshUserInfoData(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            callback: ResultCallback<UserInfo>? = null
    ) = MineProvider.fetchUserInfo(
            context,
            lifecycleOwner,
            object : ResultListener<UserInfo> {
                // The callback defaults to null, so a call without a callback still triggers the
                // fetch. Success and failure are forwarded unchanged to onSuccess and onError.
                override fun onSuccess(entity: UserInfo) {
                    callback?.onSuccess(entity)
                }

                // Unlike the Boolean checks, the error is passed through here instead of being
                // turned into a default value.
                override fun onError(t: Throwable) {
                    callback?.onError(t)
                }
            }
    )

    /** 跳转会员中心 */
    fun launchMemberCentre(
            activity: FragmentActivity,
            startActivityLauncher: WiBindingHelper,
            callback: LaunchCallback,
            builder: BizMemberBean,
    ) = MemberProvider.launchMemberActivity(
            activity,
            startActivityLauncher,
            callback,
            bundleOf(
                    "functionPage" to builder.functionPage,
                    "function" to builder.function,
                    "functionId" to builder.functionId,
            )
    )

    /** 检查应用更新 */
    fun checkForUpdate(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            callback: ResultCallback<AppUpdate>? = null
    ) = MainProvider.checkForUpdate(
            context,
            lifecycleOwner,
            object : ResultListener<AppUpdate> {
                // Update results go to onSuccess, not onResult. A caller that only overrides
                // onResult sees nothing from this method.
                override fun onSuccess(entity: AppUpdate) {
                    callback?.onSuccess(entity)
                }

                // The throwable is forwarded as is, so the caller decides how to react to a failed
                // update check.
                override fun onError(t: Throwable) {
                    callback?.onError(t)
                }
            }
    )

    /** 拉起登录流程 */
    fun requestToLogin(
            activity: FragmentActivity,
            callback: ResultCallback<Boolean>
    ) = MineProvider.requireLogin(
            activity,
            object : ResultListener<Boolean> {
                // The login outcome arrives through onResult. Both a false entity and an error end
                // up as onResult(false).
                override fun onSuccess(entity: Boolean) {
                    callback.onResult(entity)
                }

                override fun onError(t: Throwable) {
                    callback.onResult(false)
                }
            }
    )

    /** 登出 */
    fun logout(context: Context) = MineProvider.logout(context)

    /** 是否展示会员权益入口：已登录（游客也算）即可开通会员 */
    fun checkAdvantage(activity: FragmentActivity, callback: ResultCallback<Boolean>) =
            LoginProvider.observeLoginInfo(activity, activity, object : ResultListener<String> {
                // Any successful emission counts as logged in, whatever the string holds. The
                // activity is passed as both Context and LifecycleOwner.
                override fun onSuccess(result: String) = callback.onResult(true)

                override fun onError(t: Throwable) = callback.onResult(false)
            })

    /** 是否有可管理的订阅：会员且不是终身会员 */
    fun checkSubscription(activity: FragmentActivity, callback: ResultCallback<Boolean>) =
            MineProvider.loadUserInfo(activity, activity, object : ResultListener<UserInfo> {
                // For example, isVip=true and isLongestVip=false gives true. A lifetime member
                // (isLongestVip=true) or a non-member gives false.
                override fun onSuccess(result: UserInfo) = callback.onResult(result.isVip && !result.isLongestVip)

                // If the user info fails to load, the subscription entry is treated as absent.
                override fun onError(t: Throwable) = callback.onResult(false)
            })

    /** 是否提示会员登录：开通了会员的游客，且服务端要求会员登录（loginSwitch 为 1） */
    fun checkMemberPrompt(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        // The server switch is checked before any user lookup. Any value other than 1, such as 0
        // or 2, answers false at once without loading user info.
        if (SwitchConfigManager.getLoginSwitch() != 1) {
            callback.onResult(false)
            return
        }
        // Loads user info only when the switch is on, with the activity acting as its own
        // lifecycle owner.
        MineProvider.loadUserInfo(activity, activity, object : ResultListener<UserInfo> {
            // Example: a VIP with a null or blank mobile gives true; a VIP with a bound mobile, or
            // a non-VIP, gives false.
            override fun onSuccess(result: UserInfo) = callback.onResult(result.isVip && result.mobile.isNullOrBlank())

            // A load failure suppresses the prompt rather than showing it.
            override fun onError(t: Throwable) = callback.onResult(false)
        })
    }

    /** 会员登录提示：打开登录页绑定手机号，关闭后刷新用户信息 */
    fun showMemberPrompt(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) =
            LoginHelper.startLogin(activity) { refreshUserInfoData(activity, lifecycleOwner) }

    /** 联系客服 */
    fun contactCustomerService(context: Context) = RouterUtils.navigate(context, "/servicecenter/mine/ServiceIMActivity")

    /** 订阅管理 */
    fun openSubscriptionManagement(context: Context, fragment: Fragment) =
            RouterUtils.navigate(fragment, "/servicecenter/mine/SubscribeManagerActivity")

    /** 会员查询/退订：退订页的地址与商品类型取自订阅信息 */
    fun openMemberQuery(context: Context, fragment: Fragment) {
        // Fetches the subscription info, bound to the fragment's lifecycle through life(fragment).
        // Navigation happens only after the response arrives, and any error shows a toast instead
        // of opening a page.
        RequestBuilder.get("/open/common/user/subscribeInfo").asResponse<SubscribeInfo>().life(fragment).subscribe({
            // Opens the ring subscription page with type fixed at 1 and with the unsubscribe URL
            // and goods type copied from the response under the keys "unSubscribe_Url" and
            // "goodsType".
            RouterUtils.navigate(fragment, "/ring/RingSubscribeActivity", bundleOf(
                    "type" to 1, "unSubscribe_Url" to it.ringUnsubscribeUrl, "goodsType" to it.goodsType))
        }, { Toast2.show("数据异常，请稍后再试") })
    }

}
