/*
 * Mutable data holder carrying a single followUserId string, which can be reassigned after
 * construction.
 */
package com.ralritor.user.bean

data class UserOperateReq (var followUserId: String)
