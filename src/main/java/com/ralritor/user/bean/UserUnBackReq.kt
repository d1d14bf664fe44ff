/*
 * Mutable data holder carrying only a businessId string; equality compares that one field.
 */
package com.ralritor.user.bean

data class UserUnBackReq (var businessId: String)
