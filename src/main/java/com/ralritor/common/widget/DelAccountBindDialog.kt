/*
 * A confirmation dialog on BaseDialog with view binding: createBinding supplies the inflated
 * layout and onActivityCreated wires its two buttons through setOnClickWithDelayDefault. The
 * listener is optional and can be set any time before confirm is tapped; without one, confirm only
 * closes the dialog.
 */
package com.ralritor.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.extension.setOnClickWithDelayDefault
import databinding.DialogDelAccountBinding
import dialog.BaseDialog

/**
 * Asks before the account is deleted. Only confirm tells the listener; cancel just closes.
 */
class DelAccountBindDialog : BaseDialog<DialogDelAccountBinding>() {

    interface OnDeleteAccountListener {
        fun onConfirm()
    }

    /**
     * A plain field, so a dialog instance the system recreates starts without a listener.
     */
    private var listener: OnDeleteAccountListener? = null

    fun setDeleteAccountListener(listener: OnDeleteAccountListener) {
        this.listener = listener
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogDelAccountBinding = DialogDelAccountBinding.inflate(inflater, container, attachToRoot)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.cancel.setOnClickWithDelayDefault { dismiss() }
        binding.confirm.setOnClickWithDelayDefault {
            // The dialog is dismissed before the callback runs, so the listener acts with the
            // dialog already closing.
            dismiss()
            listener?.onConfirm()
        }
    }
}
