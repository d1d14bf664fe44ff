package com.ralritor.common.bean

/**
 * Never sent: travels with getPlatformCounters; type names the action to replay once the
 * counters arrive, sendText the text to send.
 */
data class SystemConfig(val sendText: String, val type: Int)
