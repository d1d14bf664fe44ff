/*
 * Carries a scene's background URL, which stays reassignable, together with its read-only
 * scenenName.
 */
package com.ralritor.common.bean

data class AddSceneReq(
    var backgroundUrl: String,
    val scenenName: String
)
