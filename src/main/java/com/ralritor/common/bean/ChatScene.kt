/*
 * Holds a scene's background URL, name and id; data-class equality compares all three.
 */
package com.ralritor.common.bean

data class ChatScene(val backgroundUrl: String, val scenenName: String, val id: String) {
}
