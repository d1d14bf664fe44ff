/*
 * Repeats AddSceneReq's two fields, both read-only here, and adds an id string.
 */
package com.ralritor.common.bean

data class AddSceneRes(
    val backgroundUrl: String,
    val scenenName: String,
    val id: String
)
