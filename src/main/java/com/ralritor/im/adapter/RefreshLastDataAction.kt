package com.ralritor.im.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls to the adapter's last item and can be passed wherever a () -> Unit callback is expected.
 */
internal class RefreshLastDataAction(
    private val recyclerView: RecyclerView,
    private val adapter: MemoryDetailAdapter
) :
    () -> Unit {
    override fun invoke() {
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

}
