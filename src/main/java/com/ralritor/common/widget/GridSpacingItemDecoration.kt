/*
 * Sets per-item offsets so a RecyclerView grid with spanCount columns gets even gaps of spacing
 * pixels, with or without gaps on the outer edges. The column is the adapter position modulo
 * spanCount, so each item is treated as taking exactly one span.
 */
package com.ralritor.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30. Each gap between neighbours is then 10+20 or 20+10, which is 30,
            // and both outer edges also get 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets top spacing, while every row gets bottom spacing, so each
            // row boundary gets the spacing just once.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With spanCount 3 and spacing 30, this gives left 0, 10, 20 and right 20, 10, 0. The
            // inner gaps are still 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Rows after the first get top spacing only, so the grid has no outer top or bottom
            // gap.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
