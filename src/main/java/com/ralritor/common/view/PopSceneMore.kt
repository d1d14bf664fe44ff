package com.ralritor.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ralritor.common.R

/**
 * Small menu for a scene tile: edit, and delete unless the scene is the one in use
 * (checkStatus 1). Either choice closes the popup before the callback runs.
 */
class PopSceneMore private constructor(private val builder: Builder) : PopupWindow(builder.context) {

    init {
        val view = LayoutInflater.from(builder.context).inflate(R.layout.pop_scene_more, null)
        val deleteView = view.findViewById<View>(R.id.lyDelete)
        deleteView.visibility = if (builder.checkStatus == 1) View.GONE else View.VISIBLE
        deleteView.setOnClickListener {
            dismiss()
            builder.popTopOnClick?.delOnclick()
        }
        view.findViewById<View>(R.id.lyEdit).setOnClickListener {
            dismiss()
            builder.popTopOnClick?.editOnclick()
        }
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    interface PopTopOnClick {
        fun delOnclick()
        fun editOnclick()
    }

    class Builder(val context: Context) {
        var view: View? = null
        var checkStatus = 0
        var popTopOnClick: PopTopOnClick? = null

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        fun setCheckStatus(checkStatus: Int): Builder {
            this.checkStatus = checkStatus
            return this
        }

        fun setPopTopOnClick(popTopOnClick: PopTopOnClick): Builder {
            this.popTopOnClick = popTopOnClick
            return this
        }

        /**
         * Shows the menu below the view set with setView, or above it when the space below is
         * too small, with its right edge on the view's right edge.
         */
        fun show(): PopupWindow {
            val popup = PopSceneMore(this)
            val anchor = view!!
            val content = popup.contentView
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            val screenHeight = context.resources.displayMetrics.heightPixels
            val x = location[0] + anchor.width - content.measuredWidth
            val below = location[1] + anchor.height
            val y = if (screenHeight - below < content.measuredHeight) location[1] - content.measuredHeight else below
            popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, x, y)
            return popup
        }
    }
}
