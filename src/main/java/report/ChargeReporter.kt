/*
 * Sends the charging-animation open event through the statistics service, which is found by type.
 */
package report

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.elvivan.export_module_servicecenter.interfaces.IMobClickAgentService

/**
 * Statistics events of the charging animation.
 */
object ChargeReporter {
    fun reportOpen() {
        // If no statistics service is registered, the safe call sends nothing.
        ARouter.getInstance().navigation(IMobClickAgentService::class.java)
            ?.onEventObject(Utils.getApp(), "charge_replace_open")
    }
}
