package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.im.adapter.ChatItemClickListener

/**
 * Taps on the chat rows: a clear image opens the viewer, a blurred one asks to remove the blur,
 * "generate image" starts a picture from a text reply, and a checkbox flips a row's selection.
 */
class ChatAdapterListener(private val activity: ImActivity) : ChatItemClickListener {
    override fun onImageClick(url: String?, view: View) {
        url?.let { BaseDialogHelper.openDoubleInfoActivity(activity, it, view, null) }
    }

    override fun onGenerateImageClick(msgId: String, position: Int) {
        activity.chatAdapter.markImageLoading(position)
        activity.chatViewModel.genImgFromTexgMsg(msgId, position)
    }

    override fun onRemoveBlurClick(position: Int, msgId: String) {
        activity.chatViewModel.removeBlur(msgId, position)
    }

    override fun onCheckClick(position: Int, memoryStatus: Int) {
        activity.chatAdapter.updateMemoryStatus(position, memoryStatus)
        activity.mBind.chooseNum.text = "Select All(${activity.chatAdapter.getSelectedLogs().size}/100)"
    }
}
