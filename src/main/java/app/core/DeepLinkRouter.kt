/*
 * Resolves in-app deep link strings through RouteTable and navigates via ARouterHolder. jump and
 * jumpSafely are the entry points: needsLogin blocks navigation when the route's jump data asks
 * for login. Otherwise doJump strips whitespace and the app prefix, takes the path before any
 * query and picks a branch. Routes whose class name mentions WiMainActivity go to callback
 * instead, and checkLoginAfter records a separate flag.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.lib_biz.bean.JumpEntity
import com.talnovex.androidacts.lib_biz.bean.protocol.NeedLoginAfterBean
import com.talnovex.androidacts.lib_biz.bean.protocol.NeedLoginBean

import router.ARouterHolder

import routing.RouteTable

/**
 * 深度链接路由器
 */
object DeepLinkRouter {
    const val APP_PREFIX = "demo"
    const val PACKAGE_NAME_HOST = "packageName.demo.example"
    const val APP_URL = "$APP_PREFIX://app.demo.example"
    const val HTTP_SCHEME = "http"
    const val HTTPS_SCHEME = "https"

    /**
     * 获取应用基础URL
     */
    fun getAppBaseUrl(): String {
        return "$APP_PREFIX://${AppUtils.getAppPackageName()}.demo.example"
    }

    /**
     * 需要登录
     */
    fun needsLogin(url: String?): Boolean {
        // Blank URLs, unknown routes, empty jump data or unparsable JSON give false; only is_login
        // equal to 1 gives true.
        if (url.isNullOrBlank()) return false

        val result = RouteTable.find(url)
        result?.let {
            val data = it.getJumpData()
            if (!TextUtils.isEmpty(data)) {
                try {
                    val json: NeedLoginBean = GsonUtils.fromJson(data, NeedLoginBean::class.java)
                    if (json.is_login == 1) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * 安全跳转
     */
    fun jumpSafely(context: Context?, url: String?, otherData: String?, jumpId: String?) {
        try {
            // When login is required nothing navigates here; any exception from routing or
            // navigation is caught and printed.
            if (!needsLogin(url)) {
                doJump(context, url, otherData, jumpId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 执行跳转
     */
    private fun doJump(context: Context?, url: String?, otherData: String?, jumpId: String?) {
        if (url.isNullOrBlank() || context == null) return

        // 1. 去除空格
        val normalizedUrl = url.replace("\\s".toRegex(), "")

        // 2. 去除URL前缀
        val packageName = AppUtils.getAppPackageName()
        // The package test runs on the raw url, while the replacement runs on the whitespace-free
        // copy.
        val strippedUrl = if (url.contains(packageName)) {
            normalizedUrl.replace(getAppBaseUrl(), "")
        } else {
            normalizedUrl.replace(APP_URL, "")
        }

        if (strippedUrl.isBlank()) return

        // 3. 路由分发
        val split = strippedUrl.split("\\?".toRegex())
        val path = split.dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        // Lookup uses the full normalized URL, not the path; no match ends the jump silently.
        val route = RouteTable.find(normalizedUrl) ?: return

        route.prepare()
        val jumpData = route.getJumpData()
        val className = route.getClassName()

        // 特殊处理：WiMainActivity
        if (className?.contains("WiMainActivity") == true) {
            // With no callback set, this jump is dropped.
            callback?.onJump(jumpData, otherData, jumpId)
            return
        }

        // 特殊处理：MusicRingActivity
        if (path.contains("/ring/MusicRingActivity")) {
            try {
                // Reads subUrl, functionPage and function from the jump data; a parse failure is
                // printed and nothing navigates.
                val entity = GsonUtils.fromJson(jumpData, JumpEntity::class.java)
                ARouterHolder.getInstance()
                    .build(path)
                    .with(
                        bundleOf(
                            "musicUrl" to entity.subUrl,
                            "functionPage" to entity.functionPage,
                            "function" to entity.function
                        )
                    )
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // 默认跳转
        val bundle = if (otherData.isNullOrBlank() && jumpId.isNullOrBlank()) {
            bundleOf("jumpData" to jumpData)
        } else {
            bundleOf(
                "jumpData" to jumpData,
                "jumpOther" to otherData,
                "jumpId" to jumpId
            )
        }

        ARouterHolder.getInstance()
            .build(path)
            .with(bundle)
            .navigation()
    }

    var needLoginAfter = false

    /**
     * 检查是否需要延迟登录
     */
    fun checkLoginAfter(data: String?) {
        // Only ever sets the flag to true; nothing in this object clears it.
        if (!TextUtils.isEmpty(data)) {
            try {
                val json: NeedLoginAfterBean = GsonUtils.fromJson(data, NeedLoginAfterBean::class.java)
                if (json.is_login_after == 1) {
                    needLoginAfter = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 跳转到指定地址
     */
    fun jump(context: Context?, url: String?) {
        jumpSafely(context, url, "", "")
    }

    var pendingJumpData: String? = null

    /**
     * 跳转回调
     */
    interface JumpCallback {
        fun onJump(jumpData: String?, otherData: String?, jumpId: String?)
    }

    /**
     * Receives WiMainActivity jumps in place of navigation.
     */
    var callback: JumpCallback? = null
}
