// Stand-in for the Alipay security SDK (not served): its gateway can't be reached, so the report
// service answers as the gateway does when it accepts a report: success, the device id it was
// given (or one made from the device data), a token and the current time. Log collection takes
// any JSON object.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;

public class DataReportService {
    public DataReportResult reportData(DataReportRequest request) {
        DataReportResult result = new DataReportResult();
        result.success = true;
        result.resultCode = "APPKEY_OK";
        result.apdid = request.apdid != null && !request.apdid.isEmpty()
                ? request.apdid : "apdid-" + Integer.toHexString(String.valueOf(request.deviceData).hashCode());
        result.token = "token-" + Integer.toHexString(result.apdid.hashCode());
        result.currentTime = String.valueOf(System.currentTimeMillis());
        result.resultData = new HashMap<>();
        return result;
    }

    public boolean logCollect(org.json.JSONObject log) {
        return true;
    }
}
