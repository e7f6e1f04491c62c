package service

import com.elvivan.export_module_servicecenter.provider.ADConfigProvider

/**
 * The main screen's ad as the ad config names it (type gromoreInterstitial, scene home): whether
 * it is open (status 1) and its ad unit.
 */
object AdConfig {
    class AdInfo(val isOpenAd: Boolean, val codeId: String?)

    /** Null while no ad config is known. */
    fun getAdInfo(): AdInfo? =
        ADConfigProvider.getADSenceConfig("gromoreInterstitial", "home")?.let { AdInfo(it.status == 1, it.spaceId) }
}
