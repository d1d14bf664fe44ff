/*
 * Immutable ad settings: counters, limits, a banner cycle time and an android field of type Ad,
 * plus three nested per-format slot classes.
 */
package com.ralritor.common.bean

data class UserAdConfig(
    val adAddEnergy: Int,
    val adCount: Int,
    val adFreeType: Int,
    val maxAdView: Int,
    val android: Ad,
    val bannerCycleTime: Int,
    val bannerFreeAdCount: Int
) {
    /**
     * BannerAd, RewardAd and ScreenAd have identical fields but remain separate data classes, so
     * instances of different formats never compare equal.
     */
    data class BannerAd(
        val adType: Int,
        val ecpm: Int,
        val isBidding: Boolean,
        val slotId: String
    )

    data class RewardAd(
        val adType: Int,
        val ecpm: Int,
        val isBidding: Boolean,
        val slotId: String
    )

    data class ScreenAd(
        val adType: Int,
        val ecpm: Int,
        val isBidding: Boolean,
        val slotId: String
    )
}
