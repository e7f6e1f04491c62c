/*
 * Process-wide holder for auth state: an MMKV owner whose store opens in multi-process mode, plus
 * two static fields for a popup bean and the failure route.
 */
package com.elvivan.module.auth.util

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV
import com.dylanc.mmkv.MMKVOwner

/**
 *作用说明：本地保存一个否需要弹框的变量。
 */
object AuthLocalManager : MMKVOwner("Auth_AuthLocalManager") {
    @JvmStatic
    var popRewardAdvXpopupBean: ReloadingBean? = null
    override val kv: MMKV = MMKV.mmkvWithID(
        mmapID,
        MMKV.MULTI_PROCESS_MODE
    )

    /**
     * 权限失败需要跳转的路由。
     */
    @JvmStatic
    var authFailedGotoRoutePath: String? = null
}
