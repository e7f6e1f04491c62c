/*
 * Each share method implements ShareStrategy, typed by the ShareInfo it shares.
 */
package strategy

import android.app.Activity
import callback.ShareCallback

/** 分享内容的标记接口 */
interface ShareInfo

/** 一种分享方式：拉起分享，结果回调 callback */
interface ShareStrategy<T : ShareInfo> {
    fun share(activity: Activity, shareInfo: T, callback: ShareCallback)
}
