package com.ralritor.common.markdown

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * Loads markdown images through Glide as Drawables, so an animated GIF arrives as a GifDrawable.
 */
class GifGlideStore(private val requestManager: RequestManager) : GlideImagesPlugin.GlideStore {

    override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> =
        requestManager.load(drawable.destination)

    override fun cancel(target: Target<*>) {
        requestManager.clear(target)
    }
}
