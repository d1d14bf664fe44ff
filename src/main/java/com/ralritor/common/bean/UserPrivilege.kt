/*
 * Holds one user's quota, usage, balance and membership values as a read-only record; counts and
 * times are kept as strings, so arithmetic or comparison needs parsing first.
 */
package com.ralritor.common.bean

/**
 * As a data class, equality, hashing and copy cover all twenty properties, and every one must be
 * supplied non-null because none has a default.
 */
data class UserPrivilege(
    val actualMsgQuotaNum: String,
    val blurImgQuotaNum: String,
    val blurImgUsedNum: String,
    val bonusMsgBalanceNum: String,
    val chargeInterval: String,
    val coinBalanceNum: String,
    val gmtCreate: String,
    val gmtModified: String,
    val imgQuotaNum: String,
    val imgUsedNum: String,
    val msgMonthUsedNum: String,
    val msgQuotaNum: String,
    val nextMsgQuotaResetTime: String,
    val renewalEnable: Int,
    val renewalPayType: Int,
    val userId: String,
    val vipEndTime: String,
    val vipStartTime: String,
    val vipStartTimeFirst: String,
    val vipType: Int
)
