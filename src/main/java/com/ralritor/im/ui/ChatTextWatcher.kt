package com.ralritor.im.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * The send button is selected (and so sends) only while the input holds text.
 */
class ChatTextWatcher(private val activity: ImActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateDebounced(s?.toString() ?: "")
    }
}
