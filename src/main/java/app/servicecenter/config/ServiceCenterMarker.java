package app.servicecenter.config;

/**
 * 空的标记类
 */
public final class ServiceCenterMarker {
}
