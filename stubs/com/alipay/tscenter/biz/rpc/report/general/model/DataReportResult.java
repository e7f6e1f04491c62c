// Stand-in for the Alipay security SDK (not served): the gateway's answer to a data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String token;
    public String currentTime;
    public Map<String, String> resultData;
}
