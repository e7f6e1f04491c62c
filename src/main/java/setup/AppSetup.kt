package setup

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import app.login.cache.UserInfoManager
import com.blankj.utilcode.util.Utils
import defaults.Settings
import util.AppStore

/**
 * 应用启动时（与隐私协议无关）的基础初始化：工具库与路由
 */
object AppSetup {
    /**
     * The route tables ARouter's Gradle plugin would register; this build has no plugin, and
     * ARouter's own dex scan finds nothing on the JVM. Each module's root and provider tables are
     * listed here as they come into the build.
     */
    private val routeTables = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app",
    )

    fun setup(app: Application, debug: Boolean) {
        Utils.init(app)
        if (debug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        val register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
            .getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        routeTables.forEach { register.invoke(null, it) }
        ARouter.init(app)
        // The gateway's common headers come from what the launch chain stored.
        Settings.setHeaderSource {
            mapOf("deviceId" to AppStore.deviceId(), "token" to UserInfoManager.token.orEmpty(), "channel" to AppStore.channel)
                .filterValues { it.isNotEmpty() }
        }
    }
}
