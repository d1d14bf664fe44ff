/*
 * Back-button handler that delegates to handleBackNavigation with the activity's characterFrom
 * value.
 */
package com.ralritor.im.ui

import android.view.View

internal class ImActivityInit9Back(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.handleBackNavigation(activity.characterFrom)
    }
}
