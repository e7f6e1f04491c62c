/*
 * Runs the flow of showing a reward ad behind a permission check and reporting the result to one
 * AdCallback. showAd checks its inputs and lets privileged users or wallpaper type "1" skip
 * straight to onCancel. Otherwise it hands a PermissionShowHandler to PermissionGate.check. A
 * grant shows the ad through the AdLoader, and earning the reward starts a second request through
 * PermissionRequester; a grant there reaches onGranted. createAdLoader builds the loader whose
 * error listener forwards the code and then records the call through AdWidgetHelper.
 */
package ad.floating

import android.content.Context
import androidx.fragment.app.FragmentActivity
import mvp.BaseView
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper
import request.PermissionRequester.ResultListener
import permission.PermissionGate
import request.PermissionRequester
import ad.floating.RewardCallback
import app.home.LogUtils

// ========== 广告辅助 ==========
// 职责：串联权限检查、广告展示与结果回调
object AdHelper {
    
    /**
     * Process-wide state on the object; showAd takes its callback as a parameter and does not read
     * this field.
     */
    var adCallback: AdCallback? = null // 广告回调
    
    /**
     * Keeps the loader, activity, launcher, bean and caller callback so the ad and the follow-up
     * permission request can run once PermissionGate reports back.
     */
    private class PermissionShowHandler(
        private val adLoader: AdLoader,
        private val activity: FragmentActivity,
        private val callback: AdCallback?,
        private val launcher: WiBindingHelper,
        private val bean: BizMemberBean
    ) : PermissionGate.PermissionCallback {
        override fun onResult(granted: Boolean) {
            if (granted) {
                // Passes the loader's own adId back into its show call, with a RewardHandler
                // carrying the same callback onward.
                adLoader.show(
                    activity,
                    adLoader.adId,
                    RewardHandler(
                        activity,
                        launcher,
                        bean,
                        callback
                    )
                )
            } else {
                // A refusal ends the flow here and no ad is shown.
                callback?.onDenied()
            }
        }

        override fun onCancel() {
            // A cancel from the gate goes to the same onCancel that showAd uses when the ad is
            // skipped.
            callback?.onCancel()
        }

        private class RewardHandler(
            private val activity: FragmentActivity,
            private val launcher: WiBindingHelper,
            private val bean: BizMemberBean,
            private val callback: AdCallback?
        ) : RewardCallback {
            /**
             * Earning the reward does not call onGranted directly; it starts a second permission
             * request whose outcome GrantListener handles.
             */
            override fun onReward() {
                PermissionRequester.request(activity, launcher, GrantListener(callback), bean)
            }
        }

        private class GrantListener(private val callback: AdCallback?) : 
            ResultListener {
            override fun onResult(granted: Boolean) {
                // Only a grant is forwarded; a refusal at this stage produces no call on the
                // callback.
                if (granted) callback?.onGranted()
            }
        }
    }

    /**
     * Listener given to each AdLoader by createAdLoader; on error it reports the code first, then
     * requests a call record whose success result is ignored.
     */
    private class AdShowListener(
        private val callback: ErrorCallback,
        private val baseView: BaseView,
        private val builder: AdBean.Builder
    ) : AdLoader.AdListener {
        override fun onError(code: Int) {
            callback.onError(code)
            AdWidgetHelper.requestCallRecord(baseView, builder, object : AdWidgetHelper.AdCallback {
                override fun onSuccess() {}
            })
        }
    }

    interface AdCallback {
        fun onGranted()
        fun onDenied()
        fun onCancel()
    }

    interface ErrorCallback {
        fun onError(code: Int)
    }

    fun createAdLoader(
        baseView: BaseView,
        builder: AdBean.Builder,
        context: Context,
        activity: FragmentActivity,
        callback: ErrorCallback
    ): AdLoader {
        return AdLoader(context, activity, 
            AdShowListener(callback, baseView, builder),
            2)
    }

    fun showAd(
        baseView: BaseView?,
        activity: FragmentActivity?,
        launcher: WiBindingHelper?,
        themeInfo: WiThemeConvertInfo?,
        adLoader: AdLoader?,
        bean: BizMemberBean,
        fallbackCallback: AdCallback?
    ) {
        // Any of these four being null returns silently with no callback, so the caller gets no
        // signal.
        if (baseView == null || activity == null || launcher == null || themeInfo == null) {
            return
        }
        
        // 检查是否需要显示广告
        if (LogUtils.isPrivileged() || 
            "1" == themeInfo.wallpaperType) {
            // 无需走广告流程，直接回调
            fallbackCallback?.onCancel()
            return
        }
        
        // Checked after the skip shortcut, so privileged users need no loader; without one a toast
        // is shown and no callback fires.
        if (adLoader == null) {
            ToastUtils.showShort("请先初始化adHelper")
            return
        }
        
        // 交由PermissionGate处理权限检查
        PermissionGate.check(
            baseView, 
            activity, 
            themeInfo.wallpaperType, 
            launcher,
            PermissionShowHandler(adLoader, activity, fallbackCallback, launcher, bean),
            bean
        )
    }
}
