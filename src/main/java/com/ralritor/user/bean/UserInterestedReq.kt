/*
 * Immutable data holder pairing an interestStyle string with an integer interestGender; equality
 * and copy cover both fields.
 */
package com.ralritor.user.bean

data class UserInterestedReq(val interestStyle: String,  val interestGender: Int)
