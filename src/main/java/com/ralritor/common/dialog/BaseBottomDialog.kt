/*
 * Shows a dialog with a close icon and two actions, and reports the chosen action to an optional
 * ActionCallback. The layout binding comes from createBinding. The click handlers are attached to
 * it once the host activity is created. Every tap dismisses the dialog first, and report and block
 * taps then call the matching listener method, which is skipped when listener is null.
 */
package com.ralritor.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BaseBottomDialogBinding
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog

class BaseBottomDialog : BaseDialog<BaseBottomDialogBinding>() {

    /**
     * Set by the caller before the user taps; while it is null the report and block actions only
     * dismiss the dialog.
     */
    var listener: ActionCallback? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): BaseBottomDialogBinding {
        return BaseBottomDialogBinding.inflate(inflater,container,attachToRoot)

    }

    /**
     *  概述: 初始化点击事件监听器。
     *  逻辑: 设置关闭按钮、举报按钮和屏蔽按钮的点击事件监听器。
     */
    fun initClickListener() {
        binding.imageIcon.setOnClickWithDelayDefault {
            dismiss()
        }

        binding.textAction.setOnClickWithDelayDefault {
            dismiss()
            listener?.onReport()
        }

        binding.textPrimary.setOnClickWithDelayDefault {
            dismiss()
            listener?.onBlock()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments
        val d = super.onCreateDialog(savedInstanceState)
        return d
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickListener()
    }

    interface ActionCallback {
        /**
         * 点击 Report 按钮回调
         */
        fun onReport()

        /**
         * 点击 Block 按钮回调
         */
        fun onBlock()
    }

}
