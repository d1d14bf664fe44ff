/*
 * Shows a share link built from the dialog arguments and, on confirm, passes a share message to
 * the listener. onCreateDialog reads "bussinessId", "characterName" and "type", and
 * onActivityCreated uses type to choose both the URL prefix and the message wording. A type of 1
 * uses Constants.shareUserUrl and a profile message with the link appended directly after the
 * text. Any other value uses Constants.baseUrl and a chat invitation with the link on a new line.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ShareProfileBinding
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.Constants
import dialog.BaseDialog

class ShareProfileBindDialog : BaseDialog<ShareProfileBinding>() {

    /**
     * When this is null the link text keeps its layout value, and the confirm button still builds
     * its message from that text.
     */
    private var bussinessId: String? = null
    var characterName: String = ""
    var type: Int = 0

    interface TextListener{
        fun onShare(text: String)
    }
    var listener: TextListener? = null
        private set

    fun setListener(onClickListener: TextListener) {
        listener = onClickListener
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean
    ): ShareProfileBinding {
        return ShareProfileBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let { it ->
            bussinessId = it.getString("bussinessId")
            characterName = it.getString("characterName") ?: ""
            // getInt returns 0 when "type" is missing, which selects the non-1 branch.
            type = it.getInt("type")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bussinessId?.let {
            if (1 == type) {
                binding.shareLink.text = Constants.shareUserUrl + it
            } else {
                binding.shareLink.text = Constants.baseUrl + it
            }
        }

        binding.clSure.setOnClickWithDelayDefault {
            if (1 == type) {
                // Reads the displayed link so the shared message matches what the user sees.
                val shareText = binding.shareLink.text.toString()
                listener?.onShare("Wow! You've found " + characterName + "'s profile on Rushchat AI. Loads of captivating characters and amazing content await you here!" + shareText)
                dismiss()
            } else {
                val shareText =
                    "Start a chat with " + characterName + " on rushchat AI!" + '\n' + binding.shareLink.text
                listener?.onShare(shareText)
                dismiss()
            }

        }
        binding.ivClose.setOnClickWithDelayDefault {
            dismiss()
        }
    }
}
