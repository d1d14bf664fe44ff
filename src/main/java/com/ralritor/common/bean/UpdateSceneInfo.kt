package com.ralritor.common.bean

/**
 * Never sent: travels with updateScene so the result can update the row at pos.
 */
data class UpdateSceneInfo(val pos: Int, val checkStatus: Int)
