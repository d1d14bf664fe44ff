/*
 * Handles Markwon link clicks by passing the link and the clicked view to a dialog helper instead
 * of the wrapped resolver.
 */
package com.example.myapplication.plugin

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralritor.common.dialog.BaseDialogHelper
import io.noties.markwon.LinkResolver

class ImageLinkResolver(private val context: Context, private val original: LinkResolver) : LinkResolver {
    override fun resolve(view: View, link: String) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        BaseDialogHelper.openDoubleInfoActivity(
            context as FragmentActivity, link, view
        ) { }
    }
}
