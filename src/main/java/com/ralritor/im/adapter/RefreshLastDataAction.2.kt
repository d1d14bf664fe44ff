package com.ralritor.im.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The item count is read when invoked, not when posted.
 */
internal class RefreshLastDataAction(
    private val recyclerView: RecyclerView,
    private val adapter: ImAdapter
) : () -> Unit {
    override fun invoke() {
        recyclerView.k1(adapter.getItemCount() - 1)
    }
}
