/*
 * Confirmation dialog with two actions forwarded to ChatListener, one to delete and start and one
 * to cancel, plus a close icon. onActivityCreated wires all three buttons, and each one dismisses
 * the dialog first.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.StartNewChatBinding
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

class StartNewChatBindDialog : BaseDialog<StartNewChatBinding>() {

    interface ChatListener{
        fun onDeleteStart()

        fun onCancel()
    }
    private var description: String? = null

    /**
     * Assigned only through setListener; if it is null the buttons still dismiss but notify
     * nobody.
     */
    var listener: ChatListener? = null
        private set

    fun setListener(onClickListener: ChatListener) {
        listener = onClickListener
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean
    ): StartNewChatBinding {
        return StartNewChatBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let { it ->
            description = it.getString("des")
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
       // Dismisses before calling back, so the listener runs after the dismissal has been
       // requested.
       binding.cancel.setOnClickWithDelayDefault {
           dismiss()
           listener?.onCancel()
       }
        binding.delStart.setOnClickWithDelayDefault{
            dismiss()
            listener?.onDeleteStart()
        }
        // Closes without calling the listener, so onCancel fires only from the cancel button.
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }
}
