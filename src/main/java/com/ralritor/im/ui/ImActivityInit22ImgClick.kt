/*
 * Click handler that only forwards to the activity's image-permission request.
 */
package com.ralritor.im.ui

import android.view.View

internal class ImActivityInit22ImgClick(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.requestImagePermission()
    }
}
