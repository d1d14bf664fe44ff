/*
 * Supplies drawables for image spans inside a TextView: a placeholder is returned at once while
 * Glide loads the image from the request's text. When the load ends, the span captured at start is
 * swapped for an ImageSpan holding the loaded or error drawable. replaceSpan performs that swap in
 * place, keeping the old span's start and end.
 */
package com.ralritor.common.widget

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.ImageSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.util.Extension

class GlideDrawableProvider : DrawableProvider {

    /**
     * With no text there is nothing to load, so the placeholder, else the error drawable, is used.
     * Either way an empty ColorDrawable is the last fallback so a non-null Drawable is always
     * returned.
     */
    override fun createDrawable(request: ImageSpanInfo): Drawable {
        return if (request.text.isNullOrEmpty()) {
            request.placeholder ?: request.errorDrawable
        } else {
            execute(request)
            request.placeholder
        } ?: ColorDrawable()
    }

    fun execute(request: ImageSpanInfo) {
        // Without a TextView there is nothing to update, so no load is started.
        val textView = request.textView ?: return
        // the span to replace is taken before the load starts
        val span = request.span
        Glide.with(textView)
            .load(request.text)
            .error(request.errorDrawable)
            .override(request.width, request.height)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(Extension.dp2px(12))))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
                    // size before it is placed.
                    resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                    onResponse(request, resource)
                }

                fun onResponse(request: ImageSpanInfo, drawable: Drawable) {
                    BaseApplication.Companion.post {
                        val textView = request.textView
                        // Reads the TextView's current text when the posted block runs. If that
                        // text is not a Spannable, nothing is replaced.
                        val spannable = textView?.text as? Spannable ?: return@post
                        spannable.replaceSpan(
                            span,
                            ImageSpan(drawable, request.verticalAlignment),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit

                override fun onLoadFailed(err: Drawable?) {
                    // A failure with no error drawable leaves the placeholder span in place.
                    if (err != null) onResponse(request, err)
                }
            })
    }

    fun Spannable.replaceSpan(
        oldSpan: Any?,
        newSpan: Any?,
        flags: Int
    ): Boolean {
        // Returns false and changes nothing if either span is null.
        if (oldSpan == null || newSpan == null) return false
        val start = getSpanStart(oldSpan)
        val end = getSpanEnd(oldSpan)
        // A span no longer attached to this text reports -1, for example after the text was
        // replaced, so the swap is skipped. Otherwise a span at 5..6 is removed and the new one is
        // set at 5..6.
        if (start == -1 || end == -1) return false
        removeSpan(oldSpan)
        setSpan(newSpan, start, end, flags)
        return true
    }
}
