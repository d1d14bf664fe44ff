/*
 * Dialog asking whether to start a new conversation. initClickListener is called from
 * onActivityCreated and wires the close, cancel and start-new buttons. Close and cancel only
 * dismiss, and only start-new notifies the ConversationListener.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.StartNewConversationDialogBinding
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

class StartNewConversationDialog : BaseDialog<StartNewConversationDialogBinding>() {

    /**
     * Public and directly assignable; when it is null, the start-new button just dismisses.
     */
    var listener: ConversationListener? = null

    interface ConversationListener {
        fun onStartNew()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean
    ): StartNewConversationDialogBinding {
        return StartNewConversationDialogBinding.inflate(inflater, container, attachToParent)
    }

    private fun initClickListener() {
        binding.close.setOnClickWithDelayDefault {
            dismiss()
        }

        binding.cancel.setOnClickWithDelayDefault {
            dismiss()
        }

        binding.startNew.setOnClickWithDelayDefault {
            // Dismisses first, then calls onStartNew.
            dismiss()
            listener?.onStartNew()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {

        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickListener()

    }
}
