package com.ralritor.common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ralritor.common.R

/**
 * Drop-down list shown under an anchor: one row per item, the selected one marked. Tapping a row
 * closes the popup and reports the item and its index.
 */
class DropMenuPopup private constructor(builder: DropMenuBuilder) : PopupWindow(builder.context) {

    init {
        val inflater = LayoutInflater.from(builder.context)
        val view = inflater.inflate(R.layout.pop_drop_menu, null)
        val menuLayout = view.findViewById<LinearLayout>(R.id.ly)
        builder.items.forEachIndexed { index, item ->
            val row = inflater.inflate(R.layout.item_menu, menuLayout, false)
            val selected = index == builder.selectedIndex
            row.findViewById<TextView>(R.id.menusDes).text = item
            row.findViewById<ImageView>(R.id.choose).visibility = if (selected) View.VISIBLE else View.INVISIBLE
            row.isSelected = selected
            row.setOnClickListener {
                dismiss()
                builder.listener?.onItemSelected(item, index)
            }
            menuLayout.addView(row)
        }
        contentView = view
        // At least as wide as the anchor, wider when an item needs it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = maxOf(view.measuredWidth, builder.anchorView?.width ?: 0)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    interface OnMenuItemSelectedListener {
        fun onItemSelected(item: String?, index: Int)
    }

    class DropMenuBuilder(val context: Context, val items: List<String>) {
        var anchorView: View? = null
        var selectedIndex = 0
        var listener: OnMenuItemSelectedListener? = null

        fun setAnchorView(view: View): DropMenuBuilder {
            anchorView = view
            return this
        }

        fun setSelectedIndex(index: Int): DropMenuBuilder {
            selectedIndex = index
            return this
        }

        fun setListener(listener: OnMenuItemSelectedListener): DropMenuBuilder {
            this.listener = listener
            return this
        }

        /**
         * Shows the popup under the anchor set with setAnchorView and returns it.
         */
        fun show(): PopupWindow {
            val popup = DropMenuPopup(this)
            popup.showAsDropDown(anchorView)
            return popup
        }
    }
}
