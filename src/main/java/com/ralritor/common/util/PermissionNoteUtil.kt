/*
 * Resolves the title and description string resource ids, shows a PermissionNotePopup anchored to
 * the given view, and returns the shown popup so the caller can dismiss it.
 */
package com.ralritor.common.util

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.ralritor.common.widget.PermissionNotePopup

object PermissionNoteUtil {

    // 显示权限说明 PopupWindow
    fun showPermissionNote(context: Context, title: Int, desc: Int, view: View): PopupWindow {
        val popup = PermissionNotePopup.PermissionNoteBuilder(context)
            .setTitle(context.resources.getString(title))
            .setDescription(context.resources.getString(desc))
            .setAnchorView(view)
            .show()
        return popup
    }
}
