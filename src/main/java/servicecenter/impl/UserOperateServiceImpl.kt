/*
 * Routed implementation of the user-operation interface that turns calls into page navigation,
 * user-state lookups, HTTP requests and push-alias changes. Navigation goes through the router
 * extension functions with fixed route paths and a Bundle, while VIP and fallback routes come from
 * the service center's getChannelId. Requests built with HttpExecutor are bound to a
 * LifecycleOwner through life and report back through the caller's callbacks; setUserId is the one
 * request that binds to nothing and discards both outcomes. The auth flow delegates to
 * CommonAuthUtil, and toAuthFailedPage first fetches scene material and then hands the chosen
 * route to navigateToRoute.
 */
package servicecenter.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.login.cache.UserInfoManager
import app.request.RequestBuilder as HttpExecutor
import app.request.asResponse
import callback.ActionCallback
import callback.BoolCallback
import callback.ResultCallback
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.interfaces.IUserOperateService
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.interfaces.auth.ICommonAuthListener
import com.elvivan.module.auth.util.CommonAuthUtil
import com.rxjava.rxlife.life
import me.charity.core.base.activity.BaseBindingActivity
import router.navigateToTarget
import router.navigateWithResult
import registry.ServiceCenterRegistry
import router.navigate as navigateRingActivity
import router.navigate
import router.navigate as navigateActivity
import router.navigate as navigateWithParams

@Route(path = "/servicecenter/UserOperateServiceImpl")
class UserOperateServiceImpl : IUserOperateService {
    override fun init(context: Context?) {

    }

    /**
     * Posts a function log with the given functionId and resultFlag 1. The success and failure
     * handlers are empty, so the caller learns nothing of the outcome.
     */
    override fun setUserId(functionId: Long) {
        HttpExecutor.postJson("/open/common/auth/function/log")
            .add("functionId", functionId)
            .add("resultFlag", 1)
            .asResponse<String>()
            .subscribe({ }, { })
    }

    /**
     * openVipPage and openLoginPage open the same login activity and differ only in the type
     * extra: 2 here, 1 in openLoginPage.
     */
    override fun openVipPage(activity: Activity) {
        activity.navigateActivity(
            "/login/entrance/LoginActivity",
            bundleOf("type" to 2)
        )
    }

    override fun openLoginPage(activity: Activity) {
        activity.navigateActivity(
            "/login/entrance/LoginActivity",
            bundleOf("type" to 1)
        )
    }

    override fun startToVip(activity: Activity, bundle: Bundle?) {
        // The route is the service center's getChannelId. If getServiceCenter returns null, a null
        // route is passed on.
        activity.navigateActivity(ServiceCenterRegistry.getServiceCenter(activity)?.getChannelId(), bundle)
    }

    /**
     * Ends the signed-in session: the login page (type 1) clears the stored login state.
     */
    override fun finishAuth(activity: Activity) {
        openLoginPage(activity)
        activity.finish()
    }

    override fun openSubscribeManagerPage(activity: Activity) {
        activity.navigateActivity(
            "/servicecenter/mine/SubscribeManagerActivity"
        )
    }

    override fun toTargetPage(activity: Activity, bundle: Bundle?) {
        activity.navigateToTarget(bundle)
    }

    override fun getUserId(): Long {
        return UserInfoManager.getUserId()
    }

    override fun getUserType(): Int {
        return UserInfoManager.getUserType()
    }

    override fun isVip(): Boolean {
        return UserInfoManager.isVip()
    }

    override fun isLogin(): Boolean {
        return UserInfoManager.isLogin()
    }

    override fun startPage(context: Context, type: Int) {
        // Types 1 and 2 share the agreement page and pass the type through. Types 3 and 4 open the
        // same course page, with 4 adding path setAndTheme. Type 5 opens common problems, and any
        // other value does nothing.
        when (type) {
            1, 2 -> {
                context.navigateWithParams(
                    "/servicecenter/entrance/AgreementActivity",
                    bundleOf("type" to type)
                )
            }

            3 -> {
                context.navigate(
                    "/servicecenter/mine/CourseActivity"
                )
            }

            4 -> {
                context.navigateWithParams(
                    "/servicecenter/mine/CourseActivity",
                    bundleOf("path" to "setAndTheme")
                )

            }

            5 -> {
                context.navigate(
                    "/servicecenter/mine/CommonProblemActivity"
                )
            }
        }

    }

    override fun startToRingUnSubscribePage(activity: Activity, bundle: Bundle?) {
        val bundleOf = bundleOf("type" to 1)
        if (bundle != null) {
            // Caller extras are merged after the default, so a caller's type replaces 1; for
            // example, a bundle with type 3 opens the page with type 3.
            bundleOf.putAll(bundle)
        }
        activity.navigateRingActivity(
            "/ring/RingSubscribeActivity",
            bundleOf
        )
    }

    override fun setToken(alias: String) {
        // Uses alias sequence 0 and the application context; logout deletes the alias with the
        // same sequence.
        JPushInterface.setAlias(Utils.getApp(), 0, alias)
    }

    override fun logout() {
        JPushInterface.deleteAlias(Utils.getApp(), 0)
    }

    /**
     * 获取用户数据
     */
    override fun observeUserInfo(
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>
    ) {

        HttpExecutor.get("/open/common/user/getUserInfo").asResponse<JsonObject>()
            .life(lifecycleOwner).subscribe(
                {
                    // The JSON object is handed to the callback in its string form.
                    callback.onSuccess(it.toString())
                }, {
                    callback.onError(it)
                }
            )
    }

    override fun observeLoginState(
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>
    ) {
        HttpExecutor.postJson("/open/common/user/close").asResponse<String>()
            .life(lifecycleOwner)
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError(it)
            })
    }

    override fun makeAuthBeforeUse(
        activity: Activity,
        functionId: Long,
        rewardId: String,
        bundle: Bundle?,
        callback: ActionCallback
    ) {
        val commonAuthUtil = CommonAuthUtil(activity)
        commonAuthUtil.setRewardVideoId(
            rewardId
        ).setFunctionId(functionId).setBundle(bundle).setListener(object : ICommonAuthListener {

            override fun authSuccess() {
                callback.onAuthSuccess()
            }

            override fun rewardExChangeSuccess() {
                callback.onRewardExchangeSuccess()
            }

            override fun vipResult(result: ActivityResult) {
                // Only RESULT_OK reaches the callback; a cancelled or any other VIP result is
                // dropped without notice.
                if (result.resultCode == Activity.RESULT_OK) {
                    callback.onVipSuccess()
                }
            }

        }).makeCommonAuth()
    }

    override fun toAuthFailedPage(
        activity: Activity,
        bundle: Bundle?,
        callback: BoolCallback<Boolean>
    ) {
        // Scene 1002 material decides the next page: the first list item if there is one. On an
        // empty list or a request error, null is passed, so navigateToRoute uses the fallback
        // route. activity must be a LifecycleOwner, and for navigateToRoute also a
        // BaseBindingActivity, or the casts throw ClassCastException.
        HttpExecutor.get("/open/common/scene/material/list")
            .add("sceneId", 1002)
            .asResponseList(ReloadingBean::class.java)
            .life(activity as LifecycleOwner)
            .subscribe({
                navigateToRoute(
                    activity,
                    if (it.isEmpty()) null else it[0],
                    callback,
                    bundle
                )
            }, { throwable: Throwable? ->
                navigateToRoute(
                    activity,
                    null,
                    callback,
                    bundle
                )
            })
    }

    fun navigateToRoute(
        activity: Activity,
        reloadingBean: ReloadingBean?,
        callback: BoolCallback<Boolean>,
        bundle: Bundle? = null
    ) {
        // Launches through the activity's mStartActivityLauncher. The route is realRoutePath from
        // the material, or, when there is no material, the service center's getChannelId looked up
        // with this service as context. callback receives true only for RESULT_OK.
        navigateWithResult(
            activity,
            (activity as BaseBindingActivity<*>).mStartActivityLauncher,
            if (reloadingBean == null) {
                ServiceCenterRegistry.getServiceCenter(this)?.getChannelId()
            } else {
                reloadingBean.realRoutePath
            },
            { result: ActivityResult ->
                callback.onResult(
                    result.resultCode == Activity.RESULT_OK
                )
            },
            bundle
        )
    }
}
