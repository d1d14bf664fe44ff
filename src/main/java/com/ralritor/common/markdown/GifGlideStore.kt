package com.ralritor.common.markdown

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * Markwon image store that loads each image destination through Glide as a Drawable, so animated
 * GIFs come back as Glide's animated drawables.
 */
class GifGlideStore(private val requestManager: RequestManager) : GlideImagesPlugin.GlideStore {
    override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> =
        requestManager.load(drawable.destination)

    override fun cancel(target: Target<*>) {
        requestManager.clear(target)
    }
}
