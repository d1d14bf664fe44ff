package com.ralritor.im.adapter

import android.view.View

/**
 * Chat item callbacks. onPositionChange reports an item moving from one index to another.
 */
interface ChatItemClickListener {
    fun onContentClick(conversationId: String?, view: View)
    fun onMemberSelect(content: String, position: Int)
    fun onItemMove(position: Int, itemText: String)
    fun onPositionChange(fromPosition: Int, toPosition: Int)
}
