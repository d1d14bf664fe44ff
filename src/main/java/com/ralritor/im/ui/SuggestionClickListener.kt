package com.ralritor.im.ui

import com.ralritor.common.adapter.StyleSelectListener

/**
 * A picked image suggestion becomes the input's text, in the language the strip showed it.
 */
class SuggestionClickListener(private val activity: ImActivity) : StyleSelectListener {
    override fun onStyleSelected(position: Int) {
        val text = activity.imgGenSugAdapter?.getData()?.getOrNull(position)?.finalContent ?: return
        activity.mBind.etSend.setText(text)
        activity.mBind.etSend.setSelection(text.length)
    }
}
