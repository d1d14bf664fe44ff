/*
 * Asks the user to pick female, male or a reality option from a radio group and reports the choice
 * through OnSexSelectedListener as a number plus a style string. Confirming with nothing checked
 * shows a toast and keeps the dialog open; otherwise it dismisses and then calls the listener.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ChooseSexDialogBinding
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog

class ChooseSexBindDialog : BaseDialog<ChooseSexDialogBinding>() {

    /**
     * Set by the host before showing; when it is null, the choice is dropped after dismissal.
     */
    var listener: OnSexSelectedListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ChooseSexDialogBinding = ChooseSexDialogBinding.inflate(inflater, container, attachToParent)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        arguments?.run {

        }
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Female maps to 0 with DEFAULT, male to 1 with DEFAULT, and the reality button to 99 with
        // REALITY; any other checked id dismisses without a callback.
        binding.sure.setOnClickWithDelay(click = {
            val selectedId = binding.radioGroup.checkedRadioButtonId

            if (selectedId == -1) {
                ToastUtil.showMsg(getString(com.ralritor.common.R.string.common_choose_interested))
                return@setOnClickWithDelay
            }

            dismiss()
            when (selectedId) {
                binding.rbFemale.id -> listener?.onSexSelected(0,"DEFAULT")
                binding.rbMale.id -> listener?.onSexSelected(1,"DEFAULT")
                binding.rbReal.id -> listener?.onSexSelected(99,"REALITY")
            }

        })
        binding.closeButton.setOnClickWithDelay(click = {
            dismiss()

        })

    }

    interface OnSexSelectedListener {
        fun onSexSelected(
            sexValue: Int,
            styleValue: String,
        )
    }

}
