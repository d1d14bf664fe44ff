/*
 * A Glide transformation whose rounding radius is fixed at construction; the disk cache key,
 * equals and hashCode all depend on that radius, so instances with equal radii count as the same
 * transformation.
 */
package com.ralritor.common.util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners of a loaded bitmap with a fixed 8 dp radius.
 */
class GlideRoundTransform(context: Context) : BitmapTransformation() {

    /**
     * Taken once from the context's density and rounded to the nearest pixel: at density 3, 8 dp
     * becomes 24 px.
     */
    private val radius = AppUtils.dp2px(context, 8f)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Including the radius keeps cached results made at different densities apart.
        messageDigest.update("GlideRoundTransform$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = "GlideRoundTransform".hashCode() * 31 + radius
}
