/*
 * Keyboard-open callback that records the keyboard height and pending-request flag, scrolls the
 * chat to its last item and collapses the album panel.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.im.R

internal class ImActivityOpenAction(private val activity: ImActivity) : (Int, Boolean) -> Unit {
    override fun invoke(kbHeight: Int, hasPendingRequest: Boolean) {
        activity.mKeyboardHeight = kbHeight
        activity.hasPendingRequest = hasPendingRequest
        activity.mBind.rYChat.scrollToPosition(activity.chatAdapter.itemCount - 1)
        // Selecting clAlbumNum, hiding clAlbum and swapping albumDown's icon together keep the
        // album toggle consistent with the hidden album.
        activity.mBind.clAlbumNum.isSelected = true
        activity.mBind.clAlbum.visibility = View.GONE
        activity.mBind.albumDown.setBackgroundResource(R.mipmap.im_album_up_down)
    }
}
