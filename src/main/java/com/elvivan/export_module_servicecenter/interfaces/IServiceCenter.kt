package com.elvivan.export_module_servicecenter.interfaces

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 服务中心
 */
interface IServiceCenter : IProvider {

    /**
     * Read-only here. The value is given through initAppInfo's channelId parameter.
     */
    val channelId: String

    val appId: String

    /**
     * 初始化服务中心
     */
    fun initServiceCenter()

    /**
     * Takes the app, Umeng, push and WeChat credentials in one call. channelId and clientVersion
     * are passed alongside them.
     */
    fun initAppInfo(
        application: Application,
        appId: String,
        umAppKey: String, // 友盟
        umMessageSecret: String,
        channelId: String,
        clientVersion: String,
        wxAppId: String,
        wxSignature: String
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
