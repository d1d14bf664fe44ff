/*
 * Flips the chat input bar between text-reply and image-reply modes on each click, keyed on
 * activity.replyType. Any value other than "text" is treated as image mode and switches back to
 * text.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.im.R

/**
 * Toggles the chat input bar between text-reply and image-reply modes.
 */
internal class ImgReplyToggle(private val activity: ImActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if ("text" == activity.replyType) {
            activity.mBind.replySus.visibility = View.GONE
            activity.mBind.imgRefresh.visibility = View.VISIBLE
            activity.mBind.rvSuggestion.visibility = View.VISIBLE
            // The label names the mode a further click would switch to, so image mode shows the
            // text-reply label.
            activity.mBind.replyType.text = activity.getString(R.string.im_text_reply)
            activity.replyType = "img"
            activity.mBind.etIcon.setBackgroundResource(R.mipmap.im_img)
            activity.mBind.etSend.setText(activity.getString(R.string.im_show_me))
            // Puts the cursor after the prefilled prompt so typing continues it.
            activity.mBind.etSend.setSelection(activity.mBind.etSend.text.length)
            activity.mBind.etSend.hint = activity.getString(R.string.im_show_me_des)
        } else {
            // The reply suggestion returns only when the adapter's last reply is text.
            activity.mBind.replySus.visibility = if (activity.chatAdapter.isLastReplyText()) View.VISIBLE else View.GONE
            activity.mBind.imgRefresh.visibility = View.GONE
            activity.mBind.rvSuggestion.visibility = View.GONE
            activity.mBind.replyType.text = activity.getString(R.string.im_picture_reply)
            activity.replyType = "text"
            activity.mBind.etIcon.setBackgroundResource(R.mipmap.im_reply)
            activity.mBind.etSend.setText("")
            activity.mBind.etSend.hint = activity.getString(R.string.im_enter_content)
        }
    }
}
