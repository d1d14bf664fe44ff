/*
 * Gives every RecyclerView item the same offset on all four sides, using the spacing value passed
 * through Extension.dp2px. Adjacent items therefore end up twice that offset apart.
 */
package com.ralritor.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralritor.common.util.Extension

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The conversion is repeated for every item on every layout pass. The constructor stores
        // the raw spacing value.
        val scaledSpacing = Extension.dp2px(spacing)

        outRect.left = scaledSpacing
        outRect.right = scaledSpacing
        outRect.top = scaledSpacing
        outRect.bottom = scaledSpacing
    }
}
