/*
 * A confirmation dialog on BaseDialog with view binding: createBinding inflates its layout and
 * onActivityCreated attaches the cancel and confirm handlers through setOnClickWithDelayDefault.
 * Setting a listener is optional and may happen any time before confirm is tapped; when none is
 * set, confirm just closes the dialog.
 */
package com.ralritor.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.extension.setOnClickWithDelayDefault
import databinding.DialogDelMemoryBinding
import dialog.BaseDialog

/**
 * Asks before a memory is deleted. Only delete tells the listener; cancel just closes.
 */
class DelMemoryBindDialog : BaseDialog<DialogDelMemoryBinding>() {

    interface OnDeleteMemoryListener {
        fun onConfirm()
    }

    /**
     * Held only in this field, so a dialog instance the system recreates has no listener.
     */
    private var listener: OnDeleteMemoryListener? = null

    fun setDeleteMemoryListener(listener: OnDeleteMemoryListener) {
        this.listener = listener
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogDelMemoryBinding = DialogDelMemoryBinding.inflate(inflater, container, attachToRoot)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.cancel.setOnClickWithDelayDefault { dismiss() }
        binding.confirm.setOnClickWithDelayDefault {
            // Closing comes first, then the callback, so the listener runs while the dialog is
            // already being dismissed.
            dismiss()
            listener?.onConfirm()
        }
    }
}
