/*
 * Carries a scene's id together with the background URL and name to set for it.
 */
package com.ralritor.common.bean

data class UpdateSceneReq(
    var id: String,
    var backgroundUrl: String,
    var scenenName: String
)
