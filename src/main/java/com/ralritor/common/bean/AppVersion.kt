package com.ralritor.common.bean

/**
 * The "data" of getLatestAppVersion, read field by field by the version check in HomeFragment.
 * versionCode is a String holding an integer; force is the update mode.
 */
data class AppVersion(
    val versionName: String?,
    val versionCode: String?,
    val versionDes: String?,
    val artifactUrl: String?,
    val force: Int,
    val channel: String?
)
