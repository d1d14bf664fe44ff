/*
 * Lets the user give a memory a title and pick one option from radioGroup, then reports both to
 * the listener. An initial title may arrive in the arguments under "title"; onCreateDialog reads
 * it and onActivityCreated puts it in editTitle. On save, a blank title is replaced with a default
 * text, a radio option is required, and the chosen button is turned into an integer code for
 * onSave before the dialog closes.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogSaveMemoryBinding
import com.ralritor.common.R
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog

class SaveMemoryBindDialog : BaseDialog<DialogSaveMemoryBinding>() {
    /**
     * Null when the arguments carry no "title", in which case editTitle keeps its layout default.
     */
    private var title: String? = null
    var listener: OnMemorySaveListener? = null
        private set

    fun setCallback(onClickListener: OnMemorySaveListener) {
        listener = onClickListener
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogSaveMemoryBinding = DialogSaveMemoryBinding.inflate(inflater, container, attachToParent)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            title = it.getString("title")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        title?.let {
            binding.editTitle.setText(it)
        }
        binding.save.setOnClickWithDelayDefault {
            // Trimmed first, so a title of only spaces counts as blank and gets the default text.
            var msg = binding.editTitle.text.toString().trim()
            if (msg.isBlank()) {
                msg = "You can give a title to this memory"
            }
            val radioId = binding.radioGroup.checkedRadioButtonId
            // checkedRadioButtonId is -1 when no button is checked; the dialog then stays open
            // with a toast.
            if (radioId == -1) {
                ToastUtil.showMsg(getString(R.string.common_please_choose_one))
                return@setOnClickWithDelayDefault
            } else {
                // Selected option mapped to the type code passed to the listener
                val privateAuth = when (radioId) {
                    R.id.rb1 -> {
                        2
                    }

                    R.id.rb2 -> {
                        3
                    }

                    R.id.rb3 -> {
                        1
                    }

                    else -> 0
                }
                // A missing listener drops the title and code, but the dialog still closes.
                listener?.onSave(msg, privateAuth)
                dismiss()
            }

        }
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
        binding.cancel.setOnClickWithDelayDefault {
            dismiss()
        }

    }

    interface OnMemorySaveListener {
        fun onSave(title: String, type: Int)
    }
}
