/*
 * Contract for turning an ImageSpanInfo into the Drawable that an image span shows.
 */
package com.ralritor.common.widget

import android.graphics.drawable.Drawable

interface DrawableProvider {
    fun createDrawable(info: ImageSpanInfo): Drawable
}
