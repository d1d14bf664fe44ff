/*
 * Lets the user choose one of four radio options and reports the choice as a number from 0 to 3.
 * Save needs a checked option; without one it shows a toast and the dialog stays open. With a
 * choice, it dismisses and calls onMemoryTypeSelected with the option's number. Close and cancel
 * dismiss without any callback.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralritor.common.R
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.ToastUtil
import app.databinding.ChangeMemoryBinding
import dialog.BaseDialog

class ChangeMemoryBindDialog : BaseDialog<ChangeMemoryBinding>() {
    private var description: String? = null
    var listener: OnMemoryTypeSelectedListener? = null
        private set
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): ChangeMemoryBinding {
        return ChangeMemoryBinding.inflate(inflater, container, savedInstanceState)
    }

    fun setListener(onClickListener: OnMemoryTypeSelectedListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            description = it.getString("des")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.save.setOnClickWithDelayDefault {
            val checkedId = binding.radioGroup.checkedRadioButtonId
            // RadioGroup reports -1 when no button in the group is checked.
            if (checkedId == -1) {
                ToastUtil.showMsg(
                    this@ChangeMemoryBindDialog.getString(R.string.common_please_agree_deletion_agreement)
                )
                return@setOnClickWithDelayDefault
            } else {
                // The dialog closes before the callback runs. A checked id that matches none of
                // the four buttons closes it with no callback.
                dismiss()
                // rbOption0 to rbOption3 map to 0 to 3. The order of these checks does not matter,
                // because each button has a distinct id.
                if (checkedId == binding.rbOption2.id) {
                    listener?.onMemoryTypeSelected(2)
                } else if (checkedId == binding.rbOption3.id) {
                    listener?.onMemoryTypeSelected(3)
                } else if (checkedId == binding.rbOption1.id) {
                    listener?.onMemoryTypeSelected(1)
                } else if (checkedId == binding.rbOption0.id) {
                    listener?.onMemoryTypeSelected(0)
                }
            }
        }

        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }

        binding.cancel.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface OnMemoryTypeSelectedListener {
        fun onMemoryTypeSelected(type: Int)
    }
}
