/*
 * Mutable request holder pairing an id with a scene name.
 */
package com.ralritor.common.bean

data class DeleteSceneReq(var id: String, var scenenName: String)
