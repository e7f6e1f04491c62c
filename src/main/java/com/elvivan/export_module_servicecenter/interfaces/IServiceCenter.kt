package com.elvivan.export_module_servicecenter.interfaces

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 服务中心
 */
interface IServiceCenter : IProvider {

    /**
     * 主页完整路由
     */
    fun getChannelCode(): String

    /**
     * 购买页完整路由
     */
    fun getChannelId(): String

    fun getMainPagePath(): String = getChannelCode()

    fun getVipPagePath(): String = getChannelId()

    fun getPayPagePath(): String = getChannelId()

    /**
     * 初始化服务中心
     */
    fun initServiceCenter()

    /**
     * 同意隐私协议后初始化各 SDK
     */
    fun initSdk(application: Application) {
        initServiceCenter()
    }

    /**
     * Takes the tenant, product and app ids, the main and VIP routes, the channel and the country
     * in one call.
     */
    fun initAppInfo(
        application: Application,
        tenantCode: String,
        productId: String,
        applicationId: String,
        mainActivityRoute: String,
        channel: String,
        country: String,
        vipActivityRoutePath: String
    )
    /**
     * 初始化统计
     * @param context Context
     */
    fun initAnalytics(context: Context)

    /**
     * 初始化推送
     * @param application Application
     */
    fun initPush(application: Application)

}
