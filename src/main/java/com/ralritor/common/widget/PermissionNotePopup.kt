package com.ralritor.common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ralritor.common.R

/**
 * Banner at the top of the screen telling why a permission is asked for. It stays until the
 * caller dismisses the returned popup.
 */
class PermissionNotePopup private constructor(builder: PermissionNoteBuilder) : PopupWindow(builder.context) {

    init {
        val view = LayoutInflater.from(builder.context).inflate(R.layout.permisson_note, null)
        view.findViewById<TextView>(R.id.title).text = builder.title
        view.findViewById<TextView>(R.id.des).text = builder.description
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable())
    }

    class PermissionNoteBuilder(val context: Context) {
        var title: String? = null
        var description: String? = null
        var anchorView: View? = null

        fun setTitle(title: String): PermissionNoteBuilder {
            this.title = title
            return this
        }

        fun setDescription(description: String): PermissionNoteBuilder {
            this.description = description
            return this
        }

        fun setAnchorView(view: View): PermissionNoteBuilder {
            anchorView = view
            return this
        }

        /**
         * Shows the note at the top of the anchor's window and returns it.
         */
        fun show(): PopupWindow {
            val popup = PermissionNotePopup(this)
            popup.showAtLocation(anchorView, Gravity.TOP, 0, 0)
            return popup
        }
    }
}
