package preload

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Requests the ads of the given slots before the main page opens, so they are cached when it
 * needs them: interstitial (express) and native slots, one request per slot id. A preload config
 * of "0" turns preloading off.
 */
class AdPreloader {
    private var interstitialFullList: List<String> = emptyList()
    private var horizontalNativeList: List<String> = emptyList()
    private var verticalNativeList: List<String> = emptyList()

    fun setInterstitialFullList(list: List<String>?) {
        interstitialFullList = list.orEmpty()
    }

    fun setHorizontalNativeList(list: List<String>?) {
        horizontalNativeList = list.orEmpty()
    }

    fun setVerticalNativeList(list: List<String>?) {
        verticalNativeList = list.orEmpty()
    }

    fun preload(context: Context, primaryConfig: String?, secondaryConfig: String?) {
        if (primaryConfig == "0") return
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        (interstitialFullList + horizontalNativeList + verticalNativeList).distinct().forEach { codeId ->
            adNative.loadNativeExpressAd(AdSlot.Builder().setCodeId(codeId).build(), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    LogUtils.d("AdPreloader", codeId, code, message)
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (!ads.isNullOrEmpty()) cache[codeId] = ads
                }
            })
        }
    }

    companion object {
        /** Preloaded ads by slot id. */
        val cache = HashMap<String, List<TTNativeExpressAd>>()
    }
}
