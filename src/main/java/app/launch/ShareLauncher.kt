/*
 * Forwards a share call unchanged to the given ShareStrategy, which typing binds to its ShareInfo
 * subtype.
 */
package app.launch

import android.app.Activity
import callback.ShareCallback
import strategy.ShareInfo
import strategy.ShareStrategy
import kotlin.jvm.JvmStatic

/**
 * 分享配置
 */
object ShareLauncher {

    /**
     * 分享
     */
    @JvmStatic
    fun <T : ShareInfo> share(
        shareStrategy: ShareStrategy<T>,
        activity: Activity,
        shareInfo: T,
        callback: ShareCallback
    ) {
        // The callback result comes entirely from the strategy.
        shareStrategy.share(activity, shareInfo, callback)
    }
}
