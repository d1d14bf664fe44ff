/*
 * Collects text, size and alignment settings and turns them into an ImageSpanInfo and a
 * DynamicDrawableSpan. The span's drawable comes from a DrawableProvider, which is a
 * GlideDrawableProvider by default. createSpan captures the settings at call time, so setters
 * called afterwards do not affect spans already created. setText and setSize return the builder,
 * so calls can be chained.
 */
package com.ralritor.common.widget

import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import com.ralritor.common.R

@Suppress("unused")
open class ImageSpanBuilder(val drawableProvider: DrawableProvider = GlideDrawableProvider()) {
    private var text: String? = null
    /**
     * A value of -1 marks an unset size and is passed to ImageSpanInfo unchanged.
     */
    var width: Int = -1
    var height: Int = -1
    var fillBackground: Boolean = true
    var cropToBounds: Boolean = true
    var verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BASELINE

    fun setText(text: String?): ImageSpanBuilder {
        this.text = text
        return this
    }

    fun setSize(width: Int, height: Int): ImageSpanBuilder {
        this.width = width
        this.height = height
        return this
    }

    /**
     * The info is built immediately, but the drawable is requested from the provider only when the
     * span calls getDrawable.
     */
    fun createSpan(view: TextView?): DynamicDrawableSpan {
        val info = createImageInfo(view)
        return object : DynamicDrawableSpan() {
            override fun getDrawable(): Drawable {
                // Each time getDrawable runs, the span stores itself in the info, so the provider
                // can reach the span it is drawing for.
                info.span = this
                return drawableProvider.createDrawable(info)
            }
        }
    }

    fun createImageInfo(view: TextView?): ImageSpanInfo {
        // If view is null, context is null, so both the placeholder and the error drawable are
        // null. Otherwise both are loaded from the same bg_common resource.
        val context = view?.context
        return ImageSpanInfo(
            view,
            text,
            context?.getDrawable(R.drawable.bg_common),
            context?.getDrawable(R.drawable.bg_common),
            width,
            height,
            verticalAlignment
        )
    }
}
