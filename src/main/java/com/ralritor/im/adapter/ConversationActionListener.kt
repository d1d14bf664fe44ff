/*
 * Receives row actions from ChatListAdapter: a tap, a pin toggle with the new pinEnable, and a
 * remove request.
 */
package com.ralritor.im.adapter

import com.ralritor.common.bean.ChatRecordRes

interface ConversationActionListener {
    fun onItemClick(position: Int)
    fun onPinChanged(position: Int, conversationId: String, pinEnable: Int)
    fun onItemRemove(position: Int, conversationId: String, characterInfo: ChatRecordRes.CharacterInfo)
}
