/*
 * Asks the user to confirm a block. The blockType argument picks the title: 1 for a user, 2 for a
 * character, and any other value keeps the layout's own title. Confirming dismisses the dialog and
 * then calls onConfirmBlock. Cancel and close only dismiss, with no callback.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.R
import com.ralritor.common.extension.setOnClickWithDelayDefault
import app.databinding.DialogBlockUserBinding
import dialog.BaseDialog

class BlockUserBindDialog : BaseDialog<DialogBlockUserBinding>() {
    private var blockType: Int? = null
    var listener: BlockUserListener? = null
        private set
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): DialogBlockUserBinding {
        return DialogBlockUserBinding.inflate(inflater, container, savedInstanceState)
    }

    fun setListener(onClickListener: BlockUserListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            // A missing key yields 0, which matches neither title case.
            blockType = it.getInt("blockType")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (blockType != null && 1 == blockType) {
            binding.title.text = context?.getString(R.string.common_block_this_user)
        } else if (blockType != null && 2 == blockType) {
            binding.title.text = context?.getString(R.string.common_block_this_character)
        }

        binding.cancel.setOnClickWithDelayDefault {
            dismiss()
        }

        binding.block.setOnClickWithDelayDefault {
            // The dialog is dismissed before the listener runs. Without a listener, confirming
            // just closes the dialog.
            dismiss()
            listener?.onConfirmBlock()
        }

        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface BlockUserListener {
        fun onConfirmBlock()
    }
}
