/*
 * Shows a dialog for entering a memory name, with the edit field prefilled from the "title"
 * argument. Tapping textTitle trims the input and rejects blank input with a toast. Valid input
 * dismisses the dialog and then passes the name to OnNameSavedListener. imageIcon only dismisses.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.R
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.ToastUtil
import app.databinding.MemoryNameDialogBinding
import dialog.BaseDialog

class MemoryNameBindDialog : BaseDialog<MemoryNameDialogBinding>() {

    private var title: String? = null
    /**
     * Set through setListener; if it is null, a valid save just dismisses.
     */
    var listener: OnNameSavedListener? = null
        private set

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): MemoryNameDialogBinding {
        return MemoryNameDialogBinding.inflate(inflater, container, attachToRoot)
    }


    fun setListener(onClickListener: OnNameSavedListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            // Read before the views exist and applied to the edit field in onActivityCreated.
            title = getString("title")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing "title" argument leaves the field empty.
        binding.editText.setText(title)
        binding.textTitle.setOnClickWithDelayDefault {
            // Trimmed first, so "  a  " is saved as "a".
            val memoryName = binding.editText.text.toString().trim()
            // Whitespace-only input also fails here; the dialog stays open so the user can retry.
            if (memoryName.isBlank()) {
                ToastUtil.showMsg(getString(R.string.common_memory_name_can_not_empty))
                return@setOnClickWithDelayDefault
            }
            dismiss()
            // Dismiss runs first, then the listener receives the trimmed name.
            listener?.onNameSaved(memoryName)
        }
        binding.imageIcon.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface OnNameSavedListener {
        fun onNameSaved(name: String)
    }


}
