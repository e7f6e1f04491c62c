// Stand-in for the Alipay security SDK (not served): the device data report sent to its gateway.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public String rpcVersion;
    public String bizType;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public Map<String, String> bizData;
    public Map<String, String> deviceData;
}
