package com.ralritor.im.ui

import android.view.KeyEvent
import android.widget.TextView
import android.view.inputmethod.EditorInfo

/**
 * The keyboard's send key does what the send button does.
 */
class EditorActionListener(private val activity: ImActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        activity.mBind.ivSend.performClick()
        return true
    }
}
