/*
 * Value holder grouping three mutable string lists for banner, reward and screen ads.
 */
package com.ralritor.common.bean

data class Ad(
    val bannerAd: ArrayList<String>,
    val rewardAd: ArrayList<String>,
    val screenAd: ArrayList<String>
)
