/*
 * Compile-time constants for the service center module: its package name, a service route path,
 * the build type and a debug flag.
 */
package app.servicecenter.config;

/**
 * 构建配置常量
 */
public final class ServiceCenterConfig {
    
    /**
     * 包名常量
     */
    public static final String PACKAGE_NAME = "com.example.export_module_servicecenter";
    
    public static final String SERVICE_PATH = "/implementMoudleWidget/service/WidgetService";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    
}
