/*
 * A BitmapDrawable used as a placeholder. It forwards draw to a delegate that can be swapped at
 * any time, and it draws nothing while delegate is null.
 */
package com.ralritor.common.widget

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DelegatingDrawable : BitmapDrawable() {
    var delegate: Drawable? = null

    override fun draw(canvas: Canvas) {
        delegate?.draw(canvas)
    }
}
