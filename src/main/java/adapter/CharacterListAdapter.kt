/*
 * Feeds Characters into the shared rank rows and passes taps on to an OnCharacterClickListener.
 */
package adapter

import android.app.Activity
import android.view.View
import com.ralritor.search.R
import com.ralritor.search.bean.Characters

/** The hot characters of the search landing, ranked by chats. */
class CharacterListAdapter(activity: Activity, private val listener: OnCharacterClickListener) :
    RankListAdapter<Characters>(activity) {

    /**
     * Positions 0 to 2 get their own chat icons; position 3, shown as 4, and every later one use
     * search_chat.
     */
    override fun icon(position: Int): Int = when (position) {
        0 -> R.mipmap.search_chat_on_0
        1 -> R.mipmap.search_chat_on_1
        2 -> R.mipmap.search_chat_on_2
        else -> R.mipmap.search_chat
    }

    /**
     * Maps characterThumb, characterName, introduction and chatCount onto show's picture, name,
     * description and count.
     */
    override fun bind(view: View, item: Characters) =
        show(view, item.characterThumb, item.characterName, item.introduction, item.chatCount)

    override fun onClick(position: Int, item: Characters) =
        listener.onCharacterClick(position, item.characterId, item.characterName)
}
