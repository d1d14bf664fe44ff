/*
 * Shows one privilege row with an availability icon and a note, built from an inflated layout. Its
 * setters each return this view so they can be chained.
 */
package com.ralritor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class PrivilegeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {

    private var iconView: ImageView? = null
    private var noteText: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.privileges_view, this).apply {
            bindViews(this)
        }
    }

    private fun bindViews(view: View) {
        iconView = view.findViewById(R.id.iv)
        noteText = view.findViewById(R.id.tvNote)
    }

    /**
     * Only the value 1 picks the available image; 0, 2 or any other number, including negatives,
     * picks the unavailable one.
     */
    fun setAvailable(isAvailable: Int): PrivilegeView {
        if (1 == isAvailable) {
            iconView?.setBackgroundResource(R.mipmap.pay_ava)
        } else {
            iconView?.setBackgroundResource(R.mipmap.pay_unava)
        }
        return this
    }

    /**
     * Returns this view so setNote and setAvailable can be combined in one expression.
     */
    fun setNote(note: String): PrivilegeView {
        noteText?.text = note
        return this
    }

}
