package com.ralritor.im.adapter

import android.view.View

/**
 * Chat item callbacks: a clear image tapped, "generate image" on a text reply, a blurred image
 * tapped, and a row's memory checkbox tapped (with its memoryStatus before the tap).
 */
interface ChatItemClickListener {
    fun onImageClick(url: String?, view: View)
    fun onGenerateImageClick(msgId: String, position: Int)
    fun onRemoveBlurClick(position: Int, msgId: String)
    fun onCheckClick(position: Int, memoryStatus: Int)
}
