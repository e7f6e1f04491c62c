/*
 * Looks up the service center's services through ARouter and runs its startup steps. Lookups by
 * path are cast with as?, so a missing or different service yields null. Each init step is skipped
 * quietly when its service is absent. The top-level functions below are shorthands that delegate
 * to this object.
 */
package registry

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_servicecenter.interfaces.IMobClickAgentService
import com.elvivan.export_module_servicecenter.interfaces.IServiceCenter
import com.elvivan.export_module_servicecenter.interfaces.ISubModuleInitService
import com.elvivan.export_module_servicecenter.interfaces.IUserOperateService

/**
 * 服务中心的 ARouter 服务查找（服务中心、用户操作），以及应用启动时的服务中心初始化
 */
object ServiceCenterRegistry {
    const val SERVICE_CENTER = "/servicecenter/SeviceCenterImpl"
    const val USER_OPERATE_SERVICE = "/servicecenter/UserOperateServiceImpl"

    /** 应用主页与购买页路由 */
    const val MAIN_ROUTE = "/widget/activity/WiMainActivity"
    const val VIP_ROUTE = "/vip/SplashVipCenterActivity"

    /** from 不参与查找，只为调用方（Activity/Fragment/View）写法一致 */
    @JvmStatic
    fun getServiceCenter(from: Any?): IServiceCenter? =
        ARouter.getInstance().build(SERVICE_CENTER).navigation() as? IServiceCenter

    /**
     * Same lookup pattern as getServiceCenter, on the user-operate path; from is ignored here too.
     */
    @JvmStatic
    fun getUserOperateService(from: Any?): IUserOperateService? =
        ARouter.getInstance().build(USER_OPERATE_SERVICE).navigation() as? IUserOperateService

    /** 统计服务，没有注册时为 null */
    @JvmStatic
    fun getMobClickAgentService(from: Any?): IMobClickAgentService? =
        ARouter.getInstance().navigation(IMobClickAgentService::class.java)

    /**
     * Another name for getMobClickAgentService.
     */
    @JvmStatic
    fun getService(from: Any?): IMobClickAgentService? = getMobClickAgentService(from)

    /** 应用启动：填入应用信息与主页、购买页路由 */
    @JvmStatic
    fun initAppInfo(application: Application) {
        // The literal values are passed through unchanged; the two routes handed over are the main
        // page and purchase page declared above.
        getServiceCenter(application)?.initAppInfo(
            application, "T1001", "P2001", "A3001", MAIN_ROUTE, "official", "CN", VIP_ROUTE
        )
    }

    /** ARouter 已初始化时什么也不做 */
    @JvmStatic
    fun initRouter(application: Application) {
        // Must run before any lookup here, because ARouter refuses to build or navigate before it
        // is initialized.
        ARouter.init(application)
    }

    /** 各子模块的初始化服务（有注册时） */
    @JvmStatic
    fun initDependencies(application: Application) {
        // The service is found by type; if none is registered, the safe call skips initialization.
        ARouter.getInstance().navigation(ISubModuleInitService::class.java)?.initSubModule(application)
    }
}

fun getServiceCenter(from: Any?): IServiceCenter? = ServiceCenterRegistry.getServiceCenter(from)

fun getUserOperateService(from: Any?): IUserOperateService? = ServiceCenterRegistry.getUserOperateService(from)

fun getMobClickAgentService(from: Any?): IMobClickAgentService? = ServiceCenterRegistry.getMobClickAgentService(from)

/**
 * Same as getMobClickAgentService, called with no caller.
 */
fun mobileAgent(): IMobClickAgentService? = ServiceCenterRegistry.getMobClickAgentService(null)
