/*
 * Defers a blurred, resized load of url into view until invoked, by calling loadGifBlur.
 */
package com.ralritor.common.extension

import android.widget.ImageView

class GlideNoFadeGifBlurOnLoadFailed(private val view: ImageView, private val url: String, val wide: Int, val height: Int, val size: Int) : () -> Unit {
    override fun invoke() {
        loadGifBlur(view, url, wide, height, size)
    }
}
