package com.ralritor.im.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls to the adapter's last item and can be passed wherever a () -> Unit callback is expected.
 * The item count is read when invoked, not when posted.
 */
internal class RefreshLastDataAction(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>
) :
    () -> Unit {
    override fun invoke() {
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

}
