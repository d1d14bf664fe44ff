/*
 * Shows a preview of up to three messages from a MemoryDetail, puts each in a left or right
 * bubble, and lets the user copy a share link, hand a snapshot of the preview to a listener, or
 * close. onCreateDialog reads the MemoryDetail from the "info" argument. onActivityCreated then
 * builds the bubbles in memoryLayout and wires the buttons. The save button captures whatever
 * memoryLayout holds at click time, so the bubbles are added before the click handlers can run.
 */
package com.ralritor.common.widget

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.ShareMemoryDialogBinding
import com.ralritor.common.R
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.extension.createLeftMemoryTextView
import com.ralritor.common.extension.createRightMemoryTextView
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.util.Constants
import com.ralritor.common.util.ToastUtil
import dialog.BaseDialog

class ShareMemoryDetailBindDialog: BaseDialog<ShareMemoryDialogBinding>() {
    /**
     * Set from the "info" argument in onCreateDialog; when it is null no bubbles are built and the
     * share-link button only dismisses.
     */
    var memoryDetail: MemoryDetail? = null
    /**
     * Receives the captured preview bitmap; the setter is private, so assign it through
     * setListener.
     */
    var listener: BitmapListener? = null
        private set

    interface BitmapListener {
        fun onBitmap(bitmap: Bitmap)
    }

    fun setListener(onClickListener: BitmapListener) {
        listener = onClickListener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ShareMemoryDialogBinding {
        return ShareMemoryDialogBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reads the argument before the base dialog is built, so onActivityCreated already has the
        // data to render.
        arguments?.let { it ->
            memoryDetail = it.getParcelable("info") as MemoryDetail?
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Copies Constants.shareMemoryUrl with memoryId appended (memoryId "42" gives the prefix
        // followed by "42") and shows a toast; the dialog is dismissed whether or not memoryDetail
        // was set.
        binding.shareLink.setOnClickWithDelayDefault(){
            memoryDetail?.let {
                context?.let { copyToClipboard(it, Constants.shareMemoryUrl+memoryDetail!!.memoryId) }
                val message = getString(R.string.tips_copy_success)
                ToastUtil.showMsg(message)
            }
            dismiss()
        }
        memoryDetail?.let { data ->
            val memoryContentDetail = data.memoryContentDetails
            // Clears earlier children so running onActivityCreated again does not stack duplicate
            // bubbles.
            binding.memoryLayout.removeAllViews()
            if(memoryContentDetail!=null&&memoryContentDetail.size>0){
                // Only the first three messages are rendered
                val list = if (memoryContentDetail.size<=3){
                    memoryContentDetail
                }else{
                    // With five messages this keeps indices 0, 1 and 2, in their original order.
                    memoryContentDetail.subList(0,3)
                }

                // Each message has {{user}} replaced by userName, or by an empty string when
                // userName is empty, and {{char}} replaced by characterName before it is styled.
                list.forEachIndexed { index, memoryContentDetail ->
                    val content = memoryContentDetail.content.replace("{{user}}",
                        (if(!TextUtils.isEmpty(data.userName)) data.userName else "").toString()).replace("{{char}}",
                        data.characterName)
                    var textView: TextView? = null
                    // Messages with an empty sendType are skipped; "user" gets a right-side bubble
                    // and any other value a left-side one.
                    if (!TextUtils.isEmpty(memoryContentDetail.sendType)) {
                        if ("user" == memoryContentDetail.sendType) {
                            context?.let {
                                textView =
                                    it.createRightMemoryTextView()
                                textView?.text = matcherStrToSpannable(
                                    textView!!,
                                    it,
                                    content,
                                    false
                                )
                            }
                            binding.memoryLayout.addView(textView)
                        } else {
                            context?.let {
                                textView =
                                    it.createLeftMemoryTextView()
                                textView?.text = matcherStrToSpannable(
                                    textView!!,
                                    it,
                                    content,
                                    false
                                )
                            }
                            binding.memoryLayout.addView(textView)
                        }
                    }
                }
            }
        }
        binding.save.setOnClickWithDelayDefault(){
            // The drawing cache is turned on only around the capture, and the bitmap is built from
            // it before it is turned off again.
            binding.memoryLayout.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(binding.memoryLayout.drawingCache)
            binding.memoryLayout.isDrawingCacheEnabled = false
            // The listener gets the bitmap before the dialog closes; with no listener set, the
            // capture is dropped.
            listener?.onBitmap(bitmap)
            dismiss()
        }
        binding.ivClose.setOnClickWithDelayDefault(){
            dismiss()
        }
    }

}
