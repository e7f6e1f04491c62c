/*
 * A single, eagerly created wrapper that forwards route building, injection and typed service
 * lookup to ARouter's own singleton.
 */
package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 的入口；服务查找 getService / findService / serialization 都是按类型 navigation
 */
class ARouterHolder private constructor() {
    fun build(path: String?): Postcard = ARouter.getInstance().build(path)

    fun inject(thiz: Any?) = ARouter.getInstance().inject(thiz)

    fun <T> navigation(service: Class<out T>?): T? = ARouter.getInstance().navigation(service)

    /**
     * getService, findService and serialization are aliases of navigation; each returns what
     * ARouter finds for the type, or null.
     */
    fun <T> getService(service: Class<out T>?): T? = navigation(service)

    fun <T> findService(service: Class<out T>?): T? = navigation(service)

    fun <T> serialization(service: Class<out T>?): T? = navigation(service)

    companion object {
        private val instance = ARouterHolder()

        @JvmStatic
        fun getInstance(): ARouterHolder = instance
    }
}
