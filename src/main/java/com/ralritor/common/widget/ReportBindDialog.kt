/*
 * Shows a report dialog whose reason options are built at runtime from a ReportConfig list passed
 * in the arguments under "reportConfigs". onCreateDialog reads the arguments before
 * onActivityCreated runs, so the list is ready when one CheckBox per entry is added to lyGroup. On
 * send, the tags of the checked boxes are gathered into selectedReasons, and if at least one is
 * checked the dialog closes and hands the reasons and the text from et to the listener. Without a
 * listener set through setListener, a send still closes the dialog but the choice goes nowhere.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.get
import app.databinding.DialogReportBinding
import com.ralritor.common.R
import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.Extension
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog
import kotlin.random.Random

class ReportBindDialog : BaseDialog<DialogReportBinding>() {
    /**
     * Set only from the arguments in onCreateDialog; when no list was passed it stays null and
     * lyGroup gets no options.
     */
    private var reportConfigs: ArrayList<ReportConfig>? = null
    var listener: OnReportSubmitListener? = null
        private set
    /**
     * Cleared and refilled on every send tap, so it holds only the boxes checked at that moment;
     * this same list instance is handed to the listener.
     */
    val selectedReasons = ArrayList<String>()

    fun setListener(onClickListener: OnReportSubmitListener) {
        listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            reportConfigs = it.getParcelableArrayList("reportConfigs")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): DialogReportBinding = DialogReportBinding.inflate(inflater, container, attachToParent)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.cancel.setOnClickWithDelayDefault { dismiss() }
        reportConfigs?.let { list ->
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Extension.dp2px(56)
            )
            params.topMargin = Extension.dp2px(10)
            list.forEachIndexed { _, item ->
                val checkBox = CheckBox(context).apply {
                    // Each generated box gets a random view id.
                    this.id = Random.nextInt()
                    this.background = this@ReportBindDialog.context?.getDrawable(R.drawable.select_check_button)
                    this.gravity = Gravity.CENTER
                    // With the button drawable removed, the checked state shows only through the
                    // select_check_button background.
                    this.buttonDrawable = null
                    this.setTextColor(Color.WHITE)
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    this.text = item.reportReasonDesc
                    // The tag holds reportReasonType, which submit sends.
                    this.tag = item.reportReasonType
                    // One params object is shared by every box, giving each option a 56dp height
                    // and a 10dp top margin.
                    layoutParams = params
                    this.setOnClickWithDelayDefault { }
                }
                binding.lyGroup.addView(checkBox)
            }
        }


        binding.send.setOnClickWithDelayDefault {
            selectedReasons.clear()
            val childCount: Int = binding.lyGroup.childCount
            for (i in 0 until childCount) {
                // Each child is cast to CheckBox; the loop above adds only CheckBoxes to lyGroup.
                val check = binding.lyGroup[i] as CheckBox
                if (check.isChecked) {
                    // Reasons are passed on as their reason types.
                    selectedReasons.add(check.tag.toString())
                }
            }

            // With nothing checked the dialog stays open and only a toast is shown.
            if (selectedReasons.isEmpty()) {
                ToastUtil.showMsg(getString(R.string.common_please_select_reason))
                return@setOnClickWithDelayDefault
            }
            // The free text is passed untrimmed and may be empty.
            val content = binding.et.text.toString()
            dismiss()
            // Called after dismiss, so the listener runs once the dialog is already closing.
            listener?.onSubmit(selectedReasons, content)
        }
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }

    interface OnReportSubmitListener {
        fun onSubmit(reasons: List<String>, text: String)
    }
}
