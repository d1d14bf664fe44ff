/*
 * Read-only record pairing ad count and energy figures with user identity, VIP type and two flags;
 * data-class equality compares all eleven fields.
 */
package com.ralritor.common.bean

data class AdRewardEnergy(
    val adCount: Int,
    val energy: Int,
    val energyDay: String,
    val maxEnergy: Int,
    val maxEnergyType: Int,
    val novAigcImage: Boolean,
    val userId: String,
    val userImage: String,
    val userName: String,
    val userVipType: Int,
    val userVoiceStatus: Boolean
)
