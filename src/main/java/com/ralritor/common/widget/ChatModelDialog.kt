/*
 * Shows a bottom dialog that lists text style options and reports the chosen type together with a
 * checkbox state. onCreateDialog turns the "textStyleOptions" argument into TextStyle rows and
 * marks the one whose type equals the "textStyle" argument. onActivityCreated hands those rows to
 * a ChatModelAdapter, whose selection callback updates selectedType. Save dismisses the dialog and
 * passes checkedState and selectedType to the OnSaveListener, if one was set.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogChatModelBinding
import com.ralritor.common.adapter.ChatModelAdapter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.TextStyle
import com.ralritor.common.bean.TextStyleOptions
import com.ralritor.common.extension.setOnClickWithDelay
import dialog.BaseDialog

class ChatModelDialog : BaseDialog<DialogChatModelBinding>() {
    private var listener: OnSaveListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogChatModelBinding {
        return DialogChatModelBinding.inflate(inflater, container, attachToRoot)
    }

    interface OnSaveListener {
        fun onStyleSaved(checkedState: Int, type: String)
    }

    /**
     * Changes only when the adapter reports a selection, so saving without picking a row passes
     * "DEFAULT". A selection with no data behind it also falls back to "DEFAULT".
     */
    var selectedType = "DEFAULT"
    private var textStyles = ArrayList<TextStyle>()
    private var styleAdapter: ChatModelAdapter? = null
    var checkedState = 0 // 0: 不勾选, 1: 勾选

    private fun initClickListeners() {
        // 勾选
        binding.ivCheck.setOnClickWithDelay {
            // Each tap toggles the view's selected flag and mirrors it into checkedState as 1 or
            // 0.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                checkedState = 1
            } else {
                checkedState = 0
            }
        }

        // 保存设置
        binding.save.setOnClickWithDelay {
            // The dialog is dismissed first, then the listener gets the values held at that
            // moment.
            this@ChatModelDialog.dismiss()
            listener?.onStyleSaved(checkedState, selectedType)
        }

        // 关闭按钮
        binding.close.setOnClickWithDelay {
            this@ChatModelDialog.dismiss()
        }
    }

    fun setListener(onClickListener: OnSaveListener) {
        this.listener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            val optionsList = it.getParcelableArrayList<TextStyleOptions>("textStyleOptions")

            val checkType = it.getString("textStyle")
            optionsList?.let {
                // An empty or missing list adds nothing. The first option gets 0 in the fifth
                // field and later ones get 1, so three options give 0, 1, 1. The sixth field is 1
                // only where the option's type equals the textStyle argument.
                it.takeIf { it.isNotEmpty() }?.forEachIndexed { index, textOptions ->
                    textStyles.add(
                        TextStyle(
                            textOptions.id,
                            textOptions.name,
                            textOptions.type,
                            textOptions.desc,
                            if (index == 0) 0 else 1,
                            if (textOptions.type == checkType) 1 else 0
                        )
                    )
                }
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initClickListeners()

        styleAdapter = ChatModelAdapter(requireActivity(), object : StyleSelectListener {
            override fun onStyleSelected(position: Int) {
                val style = styleAdapter?.getData()?.get(position)
                selectedType = style?.type ?: "DEFAULT"
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = styleAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(8))

        // onCreateDialog has already run, so textStyles is filled by the time it reaches the
        // adapter.
        styleAdapter?.setData(textStyles)

        (dialog as Dialog).window?.let {
            // Copies the current attributes, then makes the window full width, content height and
            // anchored to the bottom; assigning the attributes back applies them.
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
