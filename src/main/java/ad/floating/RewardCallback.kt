package ad.floating

/** A rewarded video was watched to its reward. */
interface RewardCallback {
    fun onReward()
}
