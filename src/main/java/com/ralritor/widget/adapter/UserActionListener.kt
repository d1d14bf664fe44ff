/*
 * Callbacks that UserAdapter fires for row taps and for its follow or unlock button.
 */
package com.ralritor.widget.adapter

interface UserActionListener {

    fun onUserClick(position: Int, userId: String)

    fun onFollowClick(position: Int, userId: String, isFollow: Boolean)
}
