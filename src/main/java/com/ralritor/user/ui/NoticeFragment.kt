/*
 * Shows a paged list of messages of one type, loaded through UserViewModel and delivered to
 * MsgListObserver. init turns the integer argument into a type string, sets up the list and
 * pull-to-refresh, and starts the first-page load, while a scroll listener asks for the next page
 * near the end of the list. The refreshing and loadingMore flags and the page counter are shared
 * by the request methods and the observer: refreshing decides whether a response replaces or
 * extends the list, and page only moves forward when an appended page arrives.
 */
package com.ralritor.user.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentNoticeBinding
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.adapter.NoticeAdapter
import com.ralritor.user.bean.MsgListReq
import com.ralritor.user.bean.MsgRes
import com.ralritor.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoticeFragment : BaseVMFragment<FragmentNoticeBinding>() {

    companion object {
        /**
         * Stores the type as an Int under "MSG_TYPE"; init reads it back with the same key.
         */
        fun newInstance(msgType: Int): NoticeFragment {
            val fragment = NoticeFragment()
            val args = Bundle()
            args.putInt("MSG_TYPE", msgType)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModel<UserViewModel>()

    /**
     * Null for type 0; passed unchanged into every MsgListReq.
     */
    var msgType: String? = null
    /**
     * While true, scrolling starts no further page loads; hideRefreshing clears it when a response
     * comes back.
     */
    var loadingMore = false
    /**
     * True while a first-page load is pending, so the observer replaces the list rather than
     * appending; cleared on success and in getRespDataEnd.
     */
    var refreshing = false
    lateinit var noticeAdapter: NoticeAdapter
    lateinit var lm: LinearLayoutManager
    /**
     * Last page merged into the list; reset to 1 by reloadFirstPage and raised by one for each
     * appended page.
     */
    var page: Int = 1

    /**
     * Handed to NoticeAdapter so that style selections from items do nothing.
     */
    class NoopItemListener : StyleSelectListener {
        override fun onStyleSelected(style: Int) {
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_notice
    }

    override fun init() {
        // With no arguments this is null and falls to the else branch, giving "interact"; 0 gives
        // null, 1 "official", any other value "interact".
        val msgType = arguments?.getInt("MSG_TYPE")
        this.msgType = when (msgType) {
            0 -> null
            1 -> "official"
            else -> "interact"
        }

        noticeAdapter = NoticeAdapter(requireActivity(), NoopItemListener())
        lm = LinearLayoutManager(requireContext())
        mBind.recyclerView.layoutManager = lm
        mBind.recyclerView.adapter = noticeAdapter
        mBind.refreshLayout.setOnRefreshListener {
            reloadFirstPage()
        }

        // Shows the spinner for the first load, which reloadFirstPage starts directly;
        // hideRefreshing turns it off.
        mBind.refreshLayout.isRefreshing = true
        reloadFirstPage()

        mBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, first visible 15 with 5 children and 20 items gives 20 >= 20, so a
                // downward scroll of more than 3 pixels triggers a load.
                val firstVisibleItem: Int = lm.findFirstVisibleItemPosition()
                val visibleItemCount: Int = lm.childCount
                val totalItemCount: Int = lm.itemCount

                // Load the next page once the list has been scrolled down to its end
                if (dy > 3 && !loadingMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadingMore = true
                    if (noticeAdapter.getData().size > 0) {
                        // Asks for page + 1 without changing page; the observer raises the counter
                        // only when that page is appended, so page 1 leads to a request for 2.
                        requestMessages(page + 1, this@NoticeFragment.msgType)
                    }
                }
            }
        })
    }

    override fun observe() {
        // The fragment's view is the lifecycle owner, so the observer ends with the view.
        viewModel.msgList.observe(viewLifecycleOwner, MsgListObserver())
    }

    /**
     * A first-page reload replaces the adapter's data; a later page is appended to it.
     */
    inner class MsgListObserver : BaseStateObserver<List<MsgRes>>(true) {
        override fun getRespDataStart() {
        }
        override fun getRespDataSuccess(it: List<MsgRes>) {
            hideRefreshing()
            // An empty response makes the adapter editable; on a refresh this is undone a few
            // lines later, so it lasts only for an empty appended page.
            if (it.isEmpty()) {
                noticeAdapter.setEditable(true)
            }
            if (refreshing) {
                noticeAdapter.refreshAll(it)
                refreshing = false
                noticeAdapter.setEditable(false)
                // An empty first page hides the list and shows the empty view, and a non-empty one
                // restores the list.
                showEmptyState(it.isEmpty())
            } else {
                page++
                noticeAdapter.setData(it)
            }
        }
        /**
         * Clears the dialog, spinner, loadingMore and refreshing so that the next pull or scroll
         * can start a request.
         */
        override fun getRespDataEnd(value: BaseResp<List<MsgRes>>) {
            dismissLoadingDialog()
            hideRefreshing()
            refreshing = false
        }
    }

    fun showEmptyState(show: Boolean) {
        if (show) {
            mBind.recyclerView.visibility = View.GONE
            mBind.noContent.emptyView.visibility = View.VISIBLE
        } else {
            mBind.recyclerView.visibility = View.VISIBLE
            mBind.noContent.emptyView.visibility = View.GONE
        }
    }

    private fun reloadFirstPage() {
        // Set before the request so that the observer treats the answer as a replacement for the
        // whole list.
        refreshing = true
        page = 1
        requestMessages(1, msgType)
    }

    private fun requestMessages(page: Int, type: String?) {
        // Every request asks for 20 items.
        viewModel.fetchNotificationList(MsgListReq(page, 20, type))
    }

    private fun hideRefreshing() {
        loadingMore = false
        if (mBind.refreshLayout.isRefreshing) {
            mBind.refreshLayout.isRefreshing = false
        }
    }
}
