/*
 * Hands back an empty DelegatingDrawable at once and fills it later with a bitmap that Glide loads
 * from a URL, so text can lay out an image span before the download finishes. createDrawable sets
 * the requested bounds and starts loadImage. When the bitmap arrives, it is rescaled, wrapped in a
 * BitmapDrawable with the same bounds and installed as the delegate. The drawable and the TextView
 * are then invalidated so the image gets drawn.
 */
package com.ralritor.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.extension.logDebug
import com.ralritor.common.util.AppUtils

class UrlDrawableFactory(val context: Context?, val textView: TextView?) {

    /**
     * Returns a filtered copy resized to exactly width by height, ignoring the source's aspect
     * ratio.
     */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        Canvas(scaledBitmap).drawBitmap(scaledBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        return scaledBitmap
    }

    fun createDrawable(url: String?, width: Int, height: Int): Drawable {
        val delegatingDrawable = DelegatingDrawable()
        delegatingDrawable.setBounds(0, 0, width, height)
        loadImage(delegatingDrawable, url, width, height)
        return delegatingDrawable
    }

    fun loadImage(
        target: DelegatingDrawable,
        url: String?,
        targetWidth: Int,
        targetHeight: Int
    ) {
        // The request is tied to the application's lifecycle rather than to textView. The callback
        // therefore only reaches the view through the nullable textView field.
        Glide.with(BaseApplication.context) // 使用 Application Context
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val resources = BaseApplication.context.resources
                    val width = resource.width
                    val height = resource.height
                    logDebug("${width}---${height}--$url")
                    val scaledWidth = AppUtils.dp2px(context, 200f)
                    // The size ignores both the arguments and the source's proportions: a square
                    // source becomes AppUtils.dp2px(200) on each side, and any other shape becomes
                    // dp2px(200) by dp2px(320). For example, an 800×600 source ends up in portrait
                    // shape.
                    val scaledHeight = if (width == height) {
                        scaledWidth
                    } else {
                        AppUtils.dp2px(context, 320f)
                    }
                    val bitmap = scaleBitmap(resource, scaledWidth, scaledHeight)
                    val bitmapDrawable = BitmapDrawable(resources, bitmap)
                    // The bounds set the drawn size, so the rescaled bitmap is stretched into the
                    // same targetWidth by targetHeight box the placeholder had, and the span's
                    // size stays the same.
                    bitmapDrawable.setBounds(0, 0, targetWidth, targetHeight)
                    target.delegate = bitmapDrawable
                    // Replacing the delegate does not redraw anything by itself. invalidateSelf,
                    // requestLayout and postInvalidate make the TextView show the image, and the
                    // view refresh is skipped if textView is null.
                    target.invalidateSelf()
                    textView?.requestLayout()
                    textView?.postInvalidate()
                    logDebug("load---" + System.currentTimeMillis())
                }
            })
    }
}
