package app.rpc

import android.content.Context
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import org.json.JSONObject

/** The security SDK's report and log services, for one app name. */
class ReportRpcClient(private val appName: String?, private val service: DataReportService) {
    fun reportData(request: DataReportRequest): DataReportResult? = service.reportData(request)

    /** The model must be a JSON object; anything else throws JSONException. */
    fun logCollect(model: String): Boolean = service.logCollect(JSONObject(model).put("appName", appName))
}

object ReportRpcClientFactory {
    @JvmStatic
    fun create(context: Context, appName: String?): ReportRpcClient = ReportRpcClient(appName, DataReportService())
}
