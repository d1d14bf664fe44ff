/*
 * Holds one count, onlineUser, kept as a Long so large values fit.
 */
package com.ralritor.common.bean

data class SystemData(val onlineUser: Long)
