/*
 * CharacterListAdapter calls onCharacterClick with a tapped row's position, id and name.
 */
package adapter

interface OnCharacterClickListener {
    fun onCharacterClick(position: Int, characterId: String, characterName: String)
}
