/*
 * Adapts a View.OnClickListener into a ClickableSpan, so a tap on the spanned text is passed to
 * that listener with the tapped view.
 */
package com.ralritor.common.widget

import android.text.style.ClickableSpan
import android.view.View

class ClickListenerSpan(val listener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener.onClick(widget)
    }
}
