/*
 * Holds the settings for one image span. The TextView is kept only through a WeakReference, so
 * this object does not keep the view reachable, and textView returns null once the view has been
 * collected.
 */
package com.ralritor.common.widget

import android.graphics.drawable.Drawable
import android.widget.TextView
import java.lang.ref.WeakReference

@Suppress("unused", "MemberVisibilityCanBePrivate")
class ImageSpanInfo(
    view: TextView?,
    val text: String?,
    val placeholder: Drawable?,
    val errorDrawable: Drawable?,
    val width: Int,
    val height: Int,
    val verticalAlignment: Int
) {
    private val textRef = WeakReference(view)

    val textView: TextView?
        get() = textRef.get()

    /**
     * Set by the span's getDrawable. It stays null until that first call.
     */
    var span: Any? = null
}
