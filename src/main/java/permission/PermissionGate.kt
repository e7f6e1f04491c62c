package permission

import androidx.fragment.app.FragmentActivity
import app.core.Navigator
import app.home.LogUtils
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper
import listener.AuthFailListener
import mvp.BaseView

/**
 * Whether a reward ad is to be shown for an item: onResult(true) to go on to the ad (an item of type
 * "2"), onResult(false) when none is needed (a VIP user, or an item of type "1", free or unlocked),
 * onCancel when the screen is gone. A VIP item (type "3") opens the member page for a non-member,
 * with the caller's [bean]; onResult(false) follows only once the membership is opened there.
 */
object PermissionGate {
    interface PermissionCallback {
        fun onResult(granted: Boolean)
        fun onCancel()
    }

    fun check(
        view: BaseView,
        activity: FragmentActivity,
        type: String?,
        launcher: WiBindingHelper,
        callback: PermissionCallback,
        bean: BizMemberBean
    ) {
        if (activity.isFinishing || activity.isDestroyed) callback.onCancel()
        else if (!LogUtils.isPrivileged() && "3" == type)
            Navigator.launchMemberCentre(activity, launcher, object : AuthFailListener {
                override fun onResult(opened: Boolean) {
                    if (opened) callback.onResult(false)
                }
            }, bean)
        else callback.onResult(!LogUtils.isPrivileged() && "1" != type)
    }
}
