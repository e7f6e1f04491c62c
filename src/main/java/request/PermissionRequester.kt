package request

import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import launcher.WiBindingHelper

/** Grants the item after a watched reward, while its screen is still there. */
object PermissionRequester {
    interface ResultListener {
        fun onResult(granted: Boolean)
    }

    fun request(activity: FragmentActivity, launcher: WiBindingHelper, listener: ResultListener, bean: BizMemberBean) {
        listener.onResult(!activity.isFinishing && !activity.isDestroyed)
    }
}
