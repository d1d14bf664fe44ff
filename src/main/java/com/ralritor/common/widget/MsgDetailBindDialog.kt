package com.ralritor.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ConversationDialogBinding
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

/**
 * Shows a title and a longer description (arguments "title" and "des") in a scrolling text; the
 * icon closes it.
 */
class MsgDetailBindDialog : BaseDialog<ConversationDialogBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ConversationDialogBinding = ConversationDialogBinding.inflate(inflater, container, attachToRoot)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleText.text = arguments?.getString("title")
        binding.messageText.text = arguments?.getString("des")
        binding.avatarImage.setOnClickWithDelayDefault {
            dismiss()
        }
    }
}
