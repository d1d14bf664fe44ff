/*
 * Shows a configurable two-button dialog whose texts, button visibility and confirm styling come
 * from a serialized BaseDialogInfo in the arguments. onCreateDialog unpacks that object, and
 * onActivityCreated, which runs later, copies its fields into the bound views and then attaches
 * the click handlers. An empty title or content hides the matching view, and each button is hidden
 * when its show flag is false.
 */
package com.ralritor.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.VersionUpdateDialogBinding
import com.ralritor.common.R
import com.ralritor.common.extension.setOnClickWithDelayDefault
import dialog.BaseDialog
import java.io.Serializable

class VersionUpdateDialog : BaseDialog<VersionUpdateDialogBinding>() {

    /**
     * Stays null when the dialog is created without arguments, and the view setup then leaves
     * empty, hidden title, content and buttons.
     */
    private var dialogInfo: BaseDialogInfo? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): VersionUpdateDialogBinding {
        return VersionUpdateDialogBinding.inflate(inflater, container, attachToRoot)
    }

    fun getCallback(): UpdateCallback? {
        return null
    }

    fun initClickListener() {
        binding.cancel.setOnClickWithDelayDefault {
            // Dismissal depends on cancelShow for both buttons, so with cancelShow false a confirm
            // tap leaves the dialog open.
            if (dialogInfo?.cancelShow == true) {
                dismiss()
            }
            getCallback()

        }

        binding.confirm.setOnClickWithDelayDefault {
            if (dialogInfo?.cancelShow == true) {
                dismiss()
            }
            getCallback()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = arguments
        data?.let {
            // When arguments are present they must hold a BaseDialogInfo under this key, because
            // the non-null cast throws otherwise.
            dialogInfo = data.getSerializable("base_dialog_info") as BaseDialogInfo
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleText.text = dialogInfo?.title
        // A null dialogInfo sets null text, which the TextView shows as empty, so this check also
        // hides the title in that case.
        if (binding.titleText.text.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }

        binding.contentText.text = dialogInfo?.content
        if (binding.contentText.text.isEmpty()) {
            binding.contentText.visibility = View.GONE
        } else {
            binding.contentText.visibility = View.VISIBLE
        }
        binding.cancel.text = dialogInfo?.cancel
        binding.confirm.text = dialogInfo?.confirm

        binding.cancel.visibility = if (dialogInfo?.cancelShow == true) View.VISIBLE else View.GONE
        binding.confirm.visibility = if (dialogInfo?.confirmShow == true) View.VISIBLE else View.GONE

        // This passes whenever dialogInfo exists and the fragment is attached, so the confirm
        // background is always replaced, with R.drawable.sure_bg unless the caller set another
        // drawable.
        if (dialogInfo?.confirmBgColor != null && context != null) {
            binding.confirm.background = ContextCompat.getDrawable(context as Context,
                    dialogInfo!!.confirmBgColor)
        }
        if (dialogInfo?.confirmTvColor != null && context != null) {
            binding.confirm.setTextColor(ContextCompat.getColor(context as Context,
                    dialogInfo!!.confirmTvColor))
        }
        initClickListener()
    }

    /**
     * Callback for the [VersionUpdateDialog] button click events.
     */
    interface UpdateCallback

    /**
     * data class that formats information to show in the dialog for the [VersionUpdateDialog]
     */
    data class BaseDialogInfo(
        var title: String = "",
        var content: String = "",
        var cancel: String = "",
        var confirm: String = "",
        var cancelShow: Boolean = true,
        var confirmShow: Boolean = true,
        var confirmBgColor: Int = R.drawable.sure_bg,
        var confirmTvColor: Int = R.color.black) : Serializable
}
