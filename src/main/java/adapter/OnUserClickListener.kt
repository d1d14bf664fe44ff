/*
 * UserListAdapter calls onUserClick with a tapped row's position and user id.
 */
package adapter

interface OnUserClickListener {
    fun onUserClick(position: Int, userId: String)
}
