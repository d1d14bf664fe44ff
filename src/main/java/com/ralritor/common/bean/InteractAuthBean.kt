/*
 * Carries two read-only boolean flags, interact and room, with value-based equality.
 */
package com.ralritor.common.bean

data class InteractAuthBean(val interact: Boolean, val room: Boolean)
