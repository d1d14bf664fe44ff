/*
 * Previews a memory's first messages and lets the user copy a share link or export the preview as
 * a bitmap. The memory arrives as a parcelable under "info" and is read in onCreateDialog, before
 * onActivityCreated builds the preview. Each message becomes a right bubble for "user" or a left
 * bubble otherwise, after its user and character placeholders are filled in. The shareLink button
 * copies a link built from memoryId, and the save button snapshots memoryLayout into a Bitmap for
 * the listener; every button closes the dialog.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ShareMemoryDialogBinding
import com.ralritor.common.R
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.extension.createLeftMemoryTextView
import com.ralritor.common.extension.createRightMemoryTextView
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.util.Constants
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog

class ShareMemoryBindDialog : BaseDialog<ShareMemoryDialogBinding>() {
    /**
     * Null when the arguments carry no "info"; then no bubbles are built and shareLink copies
     * nothing.
     */
    var memoryInfo: MemoryListRes? = null
        private set
    var listener: OnShareListener? = null
        private set

    fun setListener(onClickListener: OnShareListener) {
        listener = onClickListener
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ShareMemoryDialogBinding =
        ShareMemoryDialogBinding.inflate(inflater, container, attachToParent)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            memoryInfo =  it.getParcelable("info")
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.shareLink.setOnClickWithDelayDefault {
            memoryInfo?.let {
                // The link is Constants.shareMemoryUrl with memoryId appended directly; no
                // separator is added here.
                context?.copyToClipboard(Constants.shareMemoryUrl + it.memoryId)
                ToastUtil.showMsg(getString(R.string.tips_copy_success))
            }
            // Dismisses even when memoryInfo is null and nothing was copied.
            dismiss()
        }
        memoryInfo?.let { item ->
            val list = item.memoryContents
            // Cleared first so the layout holds only the bubbles added below.
            binding.memoryLayout.removeAllViews()
            if (list != null && list.isNotEmpty()) {
                // Only the first three messages are shown
                val maxList = if (list.size > 3) {
                    // With five messages, subList(0, 3) keeps indexes 0 to 2; with three or fewer
                    // the whole list is used.
                    list.subList(0, 3)
                } else {
                    list
                }
                maxList.forEachIndexed { index, it ->
                    val userName = if (!TextUtils.isEmpty(item.userName)) {
                        item.userName
                    } else ""

                    // Example: with an empty userName, "{{user}}, hi" becomes ", hi"; every
                    // occurrence of each placeholder is replaced.
                    val content = it.content
                        .replace("{{user}}", userName.toString())
                        .replace("{{char}}", item.characterName)

                    val sendType = it.sendType
                    // A message with null or empty sendType adds no view, so fewer than three
                    // bubbles can appear.
                    if (!TextUtils.isEmpty(sendType)) {
                        // Only the exact, case-sensitive "user" goes right; any other non-empty
                        // type goes left.
                        if ("user" == sendType) {
                            val tvTitle = context?.createRightMemoryTextView()
                            tvTitle?.let {
                                tvTitle.text =
                                    tvTitle.matcherStrToSpannable(context, content, false)
                            }
                            binding.memoryLayout.addView(tvTitle)
                        } else {
                            val tvTitle = context?.createLeftMemoryTextView()
                            tvTitle?.let {
                                tvTitle.text =
                                    tvTitle.matcherStrToSpannable(context, content, false)
                            }
                            binding.memoryLayout.addView(tvTitle)

                        }
                    }
                }

            }
        }
        binding.save.setOnClickWithDelayDefault {
            // The drawing cache is on only around the capture, and createBitmap copies it before
            // it is turned off again.
            binding.memoryLayout.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(binding.memoryLayout.drawingCache)
            binding.memoryLayout.isDrawingCacheEnabled = false
            // The bitmap goes to the listener before dismiss; with no listener it is simply
            // dropped.
            listener?.onShare(bitmap)
            dismiss()
        }

        binding.ivClose.setOnClickWithDelayDefault { dismiss() }


    }

    interface OnShareListener {
        fun onShare(bitmap: Bitmap)
    }
}
