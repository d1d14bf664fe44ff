/*
 * Holds the fields of a version-check reply as read-only values with data-class equality.
 */
package com.ralritor.common.bean

data class CheckVersionBean(
    val appVersion: String,
    val appVersionDesc: String,
    val appVersionInt: Int,
    val forceUpgradeType: Int,
    val jumpType: Int,
    val jumpUrl: String,
    val osType: String,
    val upgradeAlert: Int
)
