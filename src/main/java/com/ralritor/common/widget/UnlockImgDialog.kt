/*
 * A BaseDialog over UnlockImageBinding with a remind-me checkbox, a member action, a cancel button
 * and a confirm button. Click handlers are attached in onActivityCreated. The checkbox writes its
 * state to KVUtil under REMIND_ME. The member and confirm actions dismiss the dialog first and
 * then call the OnUnlockImgListener, if one is set. Callbacks only reach a listener registered
 * through setClickListener before the tap.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.UnlockImageBinding
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import dialog.BaseDialog

class UnlockImgDialog : BaseDialog<UnlockImageBinding>() {
    /**
     * Null until setClickListener is called. While it is null, the member and confirm buttons just
     * dismiss the dialog.
     */
    private var listener: OnUnlockImgListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): UnlockImageBinding {
        return UnlockImageBinding.inflate(inflater, container, attach)
    }

    fun getClickListener(): OnUnlockImgListener? {
        return listener
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = this.arguments
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickListener()
    }

    fun initClickListener() {
        binding.ivCheck.expandTouchArea(Extension.dp2px(16))
        binding.ivCheck.setOnClickWithDelayDefault {
            // The new selection state is stored straight away, so REMIND_ME always matches the
            // checkbox while the dialog is open.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                KVUtil.put("REMIND_ME", true)
            } else {
                KVUtil.put("REMIND_ME", false)
            }
        }
        binding.tvMember.setOnClickWithDelayDefault {
            dismiss()
            getClickListener()?.onMemberClick()
        }
        binding.cancel.setOnClickWithDelayDefault {
            // Cancelling with the box checked resets REMIND_ME to false, so cancel undoes the
            // choice. The member and confirm buttons leave it stored.
            if (binding.ivCheck.isSelected) {
                KVUtil.put("REMIND_ME", false)
            }
            dismiss()
        }
        binding.sure.setOnClickWithDelayDefault {
            // The dialog is dismissed before the listener runs, so the listener's work happens
            // after the dialog has begun closing.
            dismiss()
            getClickListener()?.onConfirmClick()
        }
    }

    fun setClickListener(onClickListener: OnUnlockImgListener) {
        listener = onClickListener
    }

    interface OnUnlockImgListener {
        fun onMemberClick()
        fun onConfirmClick()
    }
}
