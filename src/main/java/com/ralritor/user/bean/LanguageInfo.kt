/*
 * Holds device and user language strings, plus a status that defaults to zero.
 */
package com.ralritor.user.bean

data class LanguageInfo(var deviceLanguage: String, var userLanguage: String, var status: Int = 0)
