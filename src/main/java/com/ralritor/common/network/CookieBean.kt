/*
 * Wraps a list of OkHttp cookies in one data class value.
 */
package com.ralritor.common.network

import okhttp3.Cookie

data class CookieBean(val list: List<Cookie>)
