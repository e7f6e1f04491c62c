package permission

import androidx.fragment.app.FragmentActivity
import app.home.LogUtils
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper
import mvp.BaseView

/**
 * Whether a reward ad is to be shown for an item: onResult(true) to go on to the ad, onResult(false)
 * when none is needed (a VIP user, or an item of type "1", free or unlocked), onCancel when the
 * screen is gone.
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
        else callback.onResult(!LogUtils.isPrivileged() && "1" != type)
    }
}
