/*
 * Starts the push and analytics SDKs. initCore takes the application from Utils, so Utils.init
 * must have run before it. Analytics forwards each Tracker page event to the IMobClickAgentService
 * that ARouter finds.
 */
package startup

import android.app.Application
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.dylanc.tracker.Tracker
import com.elvivan.export_module_servicecenter.interfaces.IMobClickAgentService

/**
 * 服务中心用到的 SDK：推送（JPush）与统计（IMobClickAgentService 有注册时）
 */
object ServiceCenterModule {
    @JvmStatic
    fun initCore() {
        initPush(Utils.getApp())
        initAnalytics(Utils.getApp())
    }

    @JvmStatic
    fun initPush(application: Application) {
        JPushInterface.init(application)
    }

    /** 统计服务在首次查找时由 ARouter 以 init(context) 初始化；页面埋点（Tracker）的事件都交给它 */
    @JvmStatic
    fun initAnalytics(context: Context) {
        val analytics = ARouter.getInstance().navigation(IMobClickAgentService::class.java)
        // With no analytics service registered, analytics is null: Tracker is still initialized,
        // but its events go nowhere.
        Tracker.init { activity, eventId, params -> analytics?.onEventObject(activity, eventId, params) }
    }
}
