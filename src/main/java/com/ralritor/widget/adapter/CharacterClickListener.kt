/*
 * Callback that receives the adapter position of a tapped character card.
 */
package com.ralritor.widget.adapter

interface CharacterClickListener {
    fun onCharacterClick(position: Int)
}
