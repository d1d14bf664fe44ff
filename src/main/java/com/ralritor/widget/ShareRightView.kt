/*
 * Builds the right-aligned share message layout inside this ConstraintLayout. It has the same
 * structure as the left variant, but uses its own layout and its own time and chat ids.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ShareRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {

    private var avatarView: ImageView? = null
    private var timeView: TextView? = null
    private var chatView: TextView? = null

    init {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // bindViews finds the ids among the new children.
        LayoutInflater.from(context).inflate(R.layout.item_share_right, this).apply {
            bindViews(this)
        }
    }

    private fun bindViews(view: View) {
        avatarView = view.findViewById(R.id.ivHead)
        timeView = view.findViewById(R.id.tvTime)
        chatView = view.findViewById(R.id.rightChat)

    }

}
