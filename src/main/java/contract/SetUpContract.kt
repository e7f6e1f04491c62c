/*
 * Nests the settings screen's view contract, which receives a non-null subscription info and the
 * nullable screen-recording whitelist result.
 */
package contract

import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import mvp.BaseView

class SetUpContract {
    interface View : BaseView {
        fun showSubscribeInfo(subscribeInfo: SubscribeInfo)

        /** 录屏白名单的查询结果，失败为 null */
        fun updateRecordScreen(bean: RecordScreenOnBean?)
    }
}
