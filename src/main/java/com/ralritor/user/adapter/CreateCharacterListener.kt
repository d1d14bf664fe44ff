/*
 * Callback for a tap on the create-character area of the empty-state row.
 */
package com.ralritor.user.adapter

interface CreateCharacterListener {
    fun onCreateCharacter()
}
