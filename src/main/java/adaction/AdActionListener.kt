package adaction

import ad.floating.RewardCallback

/**
 * What the skin page hands the rewarded-ad loader's show: the way to the VIP page instead of the
 * ad. The reward itself reaches the loader's own listener, so onReward does nothing here.
 */
interface AdActionListener : RewardCallback {
    fun onOpenVip()

    override fun onReward() {}
}
