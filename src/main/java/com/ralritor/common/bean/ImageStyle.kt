/*
 * Describes one image style; only checkStatus is mutable and it defaults to 0.
 */
package com.ralritor.common.bean

data class ImageStyle(val style: String, val styleKey: String, val icon: Int, val status: Int, var checkStatus: Int = 0)
