/*
 * Shows a confirm dialog with three tappable views. Only textSecondary calls
 * OnConfirmListener.onConfirm, just before dismissing; imageIcon and textPrimary only dismiss.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.extension.setOnClickWithDelayDefault
import app.databinding.MemoryLoadDialogBinding
import dialog.BaseDialog

class LoadMemoryBindDialog : BaseDialog<MemoryLoadDialogBinding>() {

    private var title: String? = null
    /**
     * Set through setListener; may stay null, in which case confirming only dismisses.
     */
    var listener: OnConfirmListener? = null
        private set

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) = MemoryLoadDialogBinding.inflate(inflater, container, attachToRoot)


    fun setListener(onClickListener: OnConfirmListener) {
        listener = onClickListener
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            // Read from the "des" argument.
            title = getString("des")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.textSecondary.setOnClickWithDelayDefault {
            // The listener runs before dismiss, unlike the name dialog, which dismisses first.
            listener?.onConfirm()
            dismiss()
        }
        binding.imageIcon.setOnClickWithDelayDefault {
            dismiss()
        }
        binding.textPrimary.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }


}
