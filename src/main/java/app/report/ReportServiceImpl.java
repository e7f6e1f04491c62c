/*
 * Singleton report service that delegates to a static RPC client. getInstance builds the client
 * and the instance together on the first call with a non-null context. report converts ReportData
 * to a DataReportRequest, sends it and converts the reply, while logCollect passes its string
 * through.
 */
package app.report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import app.report.model.ReportConverter;

import app.report.model.ReportData;

import app.report.model.ReportResult;

import app.rpc.ReportRpcClient;

import app.rpc.ReportRpcClientFactory;

import org.json.JSONException;

public class ReportServiceImpl implements ReportService{
    public static ReportRpcClient sdkClient;
    public static ReportService instance = null;


    /**
     * Returns null for a null context; after the first success, later calls ignore their appName
     * and reuse the existing client.
     */
    public static synchronized ReportService getInstance(Context context,String appName) {
        if(context!=null){

            if (instance == null) {
                sdkClient = ReportRpcClientFactory.create(context,appName);
                instance = new ReportServiceImpl();
            }

            return instance;
        }
        return null;
    }


    @Override
    public ReportResult report(ReportData record) throws InterruptedException {
        // Relies on sdkClient having been set by an earlier getInstance call with a non-null
        // context.
        DataReportRequest request = ReportConverter.toRequest(record);
        return ReportConverter.toResult(sdkClient.reportData(request));
    }

    @Override
    public boolean logCollect(String model) throws JSONException {
        return sdkClient.logCollect(model);
    }
}
