/*
 * Feeds Users into the shared rank rows and passes taps on to an OnUserClickListener.
 */
package adapter

import android.app.Activity
import android.view.View
import com.ralritor.search.R
import com.ralritor.search.bean.Users

/** The hot creators of the search landing, ranked by popularity. */
class UserListAdapter(activity: Activity, private val listener: OnUserClickListener) :
    RankListAdapter<Users>(activity) {

    /**
     * Position 2, shown as 3, is the last with its own icon; from position 3 on, every row uses
     * search_fire.
     */
    override fun icon(position: Int): Int = when (position) {
        0 -> R.mipmap.search_fire_on_0
        1 -> R.mipmap.search_fire_on_1
        2 -> R.mipmap.search_fire_on_2
        else -> R.mipmap.search_fire
    }

    override fun bind(view: View, item: Users) =
        show(view, item.userAvatar, item.userName, item.userBio, item.popularity)

    /**
     * Only the position and the user id reach the listener.
     */
    override fun onClick(position: Int, item: Users) = listener.onUserClick(position, item.userId)
}
