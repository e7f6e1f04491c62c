package app.report;

import app.report.model.ReportData;

import app.report.model.ReportResult;

import org.json.JSONException;

public interface ReportService {

    /**
     * 数据上传接口。
     *
     * @param record 上传记录实体。
     * @return 数据上传的返回值。
     * @throws InterruptedException 中断异常。
     */
    public ReportResult report(ReportData record) throws InterruptedException;

    /**
     * Log collection call; implementations may throw JSONException while handling the model
     * string.
     */
    public boolean logCollect(String model) throws JSONException;

}
