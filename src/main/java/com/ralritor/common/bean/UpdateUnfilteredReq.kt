/*
 * Carries a single int, unfiltered, the value to send for the user's setting.
 */
package com.ralritor.common.bean

data class UpdateUnfilteredReq(var unfiltered: Int)
