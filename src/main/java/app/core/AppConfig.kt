package app.core

import com.blankj.utilcode.util.GsonUtils

/**
 * The business ad settings of the lists: whether feed ads are on, and how many items apart they
 * sit. Null until the ad configuration has set them.
 */
object AppConfig {
    class BizAdInfo {
        var isOpenAd: Boolean = false
        var informationADIndex: Int = 6
    }

    private const val KEY = "biz_ad_info"

    fun getBizAdInfo(): BizAdInfo? {
        val json = com.blankj.utilcode.util.SPUtils.getInstance("app_config").getString(KEY, "")
        return if (json.isBlank()) null else GsonUtils.fromJson(json, BizAdInfo::class.java)
    }

    fun setBizAdInfo(info: BizAdInfo?) {
        com.blankj.utilcode.util.SPUtils.getInstance("app_config").put(KEY, if (info == null) "" else GsonUtils.toJson(info))
    }
}
