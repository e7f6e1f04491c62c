package app.report.model

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

/** A device data report as the app hands it to ReportService. */
data class ReportData(
    val os: String? = "android",
    val bizType: String? = null,
    val apdid: String? = null,
    val apdidToken: String? = null,
    val umidToken: String? = null,
    val bizData: Map<String, String>? = null,
    val deviceData: Map<String, String>? = null,
    val rpcVersion: String? = "8",
)

/** The report's answer; no answer at all is a failed one. */
data class ReportResult(
    val success: Boolean = false,
    val resultCode: String? = null,
    val apdid: String? = null,
    val token: String? = null,
    val currentTime: String? = null,
    val resultData: Map<String, String>? = null,
)

/** Between the app's report model and the security SDK's RPC model. */
object ReportConverter {
    @JvmStatic
    fun toRequest(record: ReportData): DataReportRequest = DataReportRequest().apply {
        os = record.os
        rpcVersion = record.rpcVersion
        bizType = record.bizType
        apdid = record.apdid
        apdidToken = record.apdidToken
        umidToken = record.umidToken
        bizData = record.bizData
        deviceData = record.deviceData
    }

    @JvmStatic
    fun toResult(result: DataReportResult?): ReportResult =
        if (result == null) ReportResult()
        else ReportResult(result.success, result.resultCode, result.apdid, result.token, result.currentTime, result.resultData)
}
