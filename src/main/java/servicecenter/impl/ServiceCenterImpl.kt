/*
 * Routed implementation of the service-center interface that stores app identity values in
 * AppConfig and starts the shared services. initAppInfo passes its arguments to
 * AppConfig.sharedInstance.initialize and then runs setupServices. setupServices picks the HTTP
 * base URL and initializes the router, and in the main process only it also starts push, analytics
 * and dependencies. getChannelCode and getChannelId read mainActivityRoute and
 * vipActivityRoutePath back from that same AppConfig instance, so they return whatever initAppInfo
 * supplied.
 */
package servicecenter.impl

import android.app.Application
import android.content.Context
import app.config3.AppConfig
import app.media.SwitchConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.export_module_servicecenter.interfaces.IServiceCenter
import network.HttpConfig
import com.blankj.utilcode.util.ProcessUtils
import registry.ServiceCenterRegistry
import startup.ServiceCenterModule

/**
 * 服务中心实现类
 * 实现（注册/定义）路由服务
 */
@Route(path = "/servicecenter/SeviceCenterImpl")
class ServiceCenterImpl : IServiceCenter {
    override fun init(context: Context?) {

    }

    override fun getChannelCode(): String {
        return AppConfig.sharedInstance.mainActivityRoute
    }

    override fun getChannelId(): String {
        return AppConfig.sharedInstance.vipActivityRoutePath
    }

    override fun initServiceCenter() {
        ServiceCenterModule.initCore();
    }

    override fun initAnalytics(context: Context) {
        ServiceCenterModule.initAnalytics(context);
    }

    override fun initAppInfo(
        application: Application,
        tenantCode: String,
        productId: String,
        applicationId: String,
        mainActivityRoute: String,
        channel: String,
        country: String,
        vipActivityRoutePath: String
    ) {
        AppConfig.sharedInstance.initialize(
            tenantCode,
            productId,
            applicationId,
            mainActivityRoute,
            channel,
            country,
            vipActivityRoutePath
        )

        setupServices(application)
    }

    fun setupServices(application: Application) {
        // 配置基础URL
        val testUrl = SwitchConfigManager.getBaseUrl()
        // A non-empty URL from SwitchConfigManager takes precedence. An empty one falls back to
        // the app.baseUrl system property, or to a fixed default when that property is unset. This
        // assignment happens before the router and the main-process services are set up.
        HttpConfig.baseUrl = if (testUrl.isEmpty()) {
            System.getProperty("app.baseUrl", "https://gateway.example/")
        } else {
            testUrl
        }
        ServiceCenterRegistry.initRouter(application)

        // 仅在主进程中初始化其他服务
        if (ProcessUtils.isMainProcess()) {
            ServiceCenterModule.initPush(application)
            ServiceCenterModule.initAnalytics(application)
            ServiceCenterRegistry.initDependencies(application)
        }
    }

    override fun initPush(application: Application) {
        ServiceCenterModule.initPush(application);
    }
}
