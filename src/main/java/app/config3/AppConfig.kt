package app.config3

import app.info.AppInfo

class AppConfig {

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        // Lazily created with double-checked locking on the companion
        @JvmStatic
        val sharedInstance: AppConfig
            get() = instance ?: synchronized(this) {
                // Second check under the lock, so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = AppConfig()
                }
                // Cannot fail: instance was set above while holding the lock.
                instance!!
            }
    }

    /**
     * Null until initialize runs; reading mainActivityRoute earlier throws NullPointerException.
     */
    private var _mainActivityRoute: String? = null

    private var _vipActivityRoutePath: String? = null

    /**
     * 主页完整路由
     */
    val mainActivityRoute: String
        get() = _mainActivityRoute!!

    /**
     * 购买页完整路由（可选）
     */
    val vipActivityRoutePath: String
        get() = _vipActivityRoutePath!!


    /**
     * 初始化
     * @param tenantCode 项目id
     * @param productId 产品id
     * @param applicationId 应用id
     * @param mainActivityRoute 主页完整路由
     * @param channel 渠道
     * @param country 国家/区域码
     * @param vipActivityRoutePath 购买页完整路由（可选）
     */
    fun initialize(
        tenantCode: String,
        productId: String,
        applicationId: String,
        mainActivityRoute: String,
        channel: String,
        country: String,
        vipActivityRoutePath: String
    ) {
        // 参数校验
        require(tenantCode.isNotEmpty()) { "项目ID不能为空" }
        // Only these four values are checked; channel, country and vipActivityRoutePath may be
        // empty.
        require(productId.isNotEmpty()) { "产品ID不能为空" }
        require(applicationId.isNotEmpty()) { "应用ID不能为空" }
        require(mainActivityRoute.isNotEmpty()) { "主页路径不能为空" }
        
        // 设置配置值到AppInfo（只保存基础配置，不保存路由）
        AppInfo.appId = applicationId
        AppInfo.projectID = tenantCode
        AppInfo.productId = productId
        AppInfo.defCountry = country
        AppInfo.defChannel = channel
        
        // 保存路由到AppConfig
        this._mainActivityRoute = mainActivityRoute
        // Routes live on this instance, not in AppInfo, so initialize the shared instance for
        // readers of sharedInstance to see them.
        this._vipActivityRoutePath = vipActivityRoutePath
    }
}
