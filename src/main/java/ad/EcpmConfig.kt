package ad

import com.blankj.utilcode.util.SPUtils

/** Whether the eCPM of the next splash ad shown is reported (once; set until a report succeeds). */
object EcpmConfig {
    private val store: SPUtils get() = SPUtils.getInstance("app_store")

    fun isReportEcpm(): Boolean = store.getBoolean("report_ecpm", true)

    fun setReportEcpm(report: Boolean) = store.put("report_ecpm", report)
}
