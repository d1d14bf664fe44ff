/*
 * Shows a paged, filterable list of memories with pull-to-refresh and load-on-scroll, and opens a
 * detail screen when an item is tapped. Every list request goes through requestMemoryList into
 * UserViewModel, and results come back through the memoryList observer registered in observe().
 * The flags refreshing and loadingMore are shared between the request side and that observer:
 * refreshing marks a first-page load, whose result replaces the list, while loadingMore blocks
 * duplicate next-page requests. The sort and gender buttons restyle themselves, store the new
 * filter in a field and call reload(), so the list restarts from page 1 under that filter.
 */
package com.ralritor.memory.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import com.ralritor.memory.R
import memorybinding.FragmentMemoryBinding
import com.ralritor.user.bean.MemoryListReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.ItemClickListener
import com.ralritor.widget.adapter.MemoryListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemoryFragment : BaseVMFragment<FragmentMemoryBinding>() {
    /**
     * Both view models come from Koin, scoped to this fragment. userViewModel supplies the memory
     * list, and commonViewModel supplies the like and cancel-like results.
     */
    private val userViewModel by viewModel<UserViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * 1-based page number. reload() resets it to 1; the scroll listener asks for the page after
     * it, and it is incremented when that page arrives.
     */
    var page = 1
    /**
     * Null means no gender filter is sent. Only the gender buttons assign it, and none of them
     * sets it back to null.
     */
    var gender: Int? = null
    /**
     * Sent with every request. Each sort button overwrites it before calling reload(), so the
     * first page is fetched with the new order.
     */
    var sortType = "popular"
    var characterId: String? = null
    /**
     * True from the moment a next-page request is triggered until stopRefreshing runs, so repeated
     * scroll events near the bottom do not send the same page twice.
     */
    var loadingMore = false
    /**
     * Set only by reload(). The list observer reads it to decide between replacing the adapter
     * contents with refreshAll and taking the page-advancing path.
     */
    var refreshing = false
    lateinit var memoryListAdapter: MemoryListAdapter
    /**
     * Kept as a field because the scroll listener asks it for the last visible position and the
     * item count.
     */
    lateinit var lm: LinearLayoutManager
    var searchContent = ""
    private var selectedPosition = -1

    companion object {
        /**
         * The two bundle keys written here are the same keys init() reads back, so renaming one
         * side alone would silently drop the argument.
         */
        fun newInstance(characterId: String?, searchContent: String): MemoryFragment {
            return MemoryFragment().apply {
                arguments = Bundle().apply {
                    putString("SEARCH_CONTENT", searchContent)
                    putString("CHARACTER_ID", characterId)
                }
            }
        }
    }

    override fun getLayoutID() = R.layout.fragment_memory

    override fun init() {
        // A missing bundle or key falls back to an empty search string, so requests never carry a
        // null searchContent.
        searchContent = arguments?.getString("SEARCH_CONTENT") ?: ""
        // A missing key becomes an empty string here, so characterId is not null after init() even
        // though the field is nullable.
        characterId = arguments?.getString("CHARACTER_ID") ?: ""
        // The click callback reads the tapped item from the adapter's current data by position and
        // passes its ids and names as string extras to the detail route. ACCESS_SHOW is true only
        // when the stored user id equals the item's userId.
        memoryListAdapter = MemoryListAdapter(requireActivity(), object : ItemClickListener {
            override fun onItemSelected(position: Int) {
                ARouter.getInstance().build("/chat/ui/MemoryDetailActivity")
                    .withString("MEMORY_ID", memoryListAdapter.getData()[position].memoryId)
                    .withString("CHARACTER_ID", memoryListAdapter.getData()[position].characterId)
                    .withString("CHARACTER_NAME", memoryListAdapter.getData()[position].characterName)
                    .withString("MEMORY_NAME", memoryListAdapter.getData()[position].memoryName)
                    .withBoolean("ACCESS_SHOW", KVUtil.userId.equals(memoryListAdapter.getData()[position].userId))
                    .navigation()
            }
        })
        lm = LinearLayoutManager(requireActivity())
        mBind.recyclerView.layoutManager = lm
        mBind.recyclerView.adapter = memoryListAdapter
        // Pull-to-refresh and the first load share reload(), so both reset the page to 1 and
        // replace the list.
        mBind.swipeRefresh.setOnRefreshListener {
            reload()
        }
        // 初始化搜索和加载数据
        reload()
        // The listener is attached after the first reload(). Example: with 20 items loaded and
        // item 19 as the last visible one, 19 + 1 >= 20 holds, so a downward scroll of more than 3
        // pixels triggers a request for page 2 while page is still 1.
        mBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 当前屏幕最上方可见项的position
                val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                // 当前屏幕最下方可见项的position
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                // 布局中item的总数量
                val totalItemCount = lm.itemCount

                // 向下滑动且接近列表底部时加载下一页
                if (dy > 3 && !loadingMore && (lastVisibleItemPosition + 1 >= totalItemCount)) {
                    // Set before the request goes out, so the next onScrolled call sees it and
                    // skips. stopRefreshing clears it when the response arrives.
                    loadingMore = true
                    // No next page is asked for while the adapter holds no items. An empty first
                    // page therefore does not start page 2.
                    if (memoryListAdapter.getData().size > 0) {
                        // The page is incremented when the next page arrives, so a failed request
                        // is asked for again.
                        requestMemoryList(page + 1, gender, sortType, characterId, searchContent)
                    }
                }
            }
        })
        // 初始化筛选点击事件
       initFilterClicks()

    }

    /**
     * All three observers follow the same start, success and end pattern. The loading dialog is
     * shown only for like and cancel-like.
     */
    override fun observe() {
        // These observers use the fragment's view as the lifecycle owner.
        commonViewModel.userLikeMemoryState.observe(viewLifecycleOwner, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(t: Boolean) {
                dismissLoadingDialog()
                // The like flag is changed only at selectedPosition. The adapter is updated only
                // after the server reports success, not when the tap happens.
                memoryListAdapter?.updateLike(selectedPosition, true)
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        commonViewModel.userCancelLikeMemoryState.observe(viewLifecycleOwner, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(t: Boolean) {
                dismissLoadingDialog()
                memoryListAdapter?.updateLike(selectedPosition, false)
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        // Every list response, whether first page or next page, arrives here. The branch is chosen
        // by refreshing, which only reload() sets.
        userViewModel.memoryList.observe(viewLifecycleOwner, object : BaseStateObserver<List<MemoryListRes>>(null) {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                // 数据获取成功时取消刷新状态
                stopRefreshing()
                // An empty result from either a refresh or a next-page request reaches this line
                // before the refresh branch below.
                if (it.size == 0) {
                    memoryListAdapter?.setClickEnabled(true);
                }
                // On a refresh the whole adapter content is replaced and the empty view is
                // toggled, so a filter with no matches hides the list instead of showing stale
                // items.
                if (refreshing) {
                    memoryListAdapter?.refreshAll(it)
                    refreshing = false
                    memoryListAdapter?.setClickEnabled(false);
                    // 检查刷新后的数据是否为空
                    if (it.size == 0) {
                        showEmptyState(true)
                    } else {
                        showEmptyState(false)
                    }
                } else {
                    // Page advances only on a successful next-page result. After a refresh it
                    // stays at 1, so the following scroll asks for page 2.
                    page++
                    memoryListAdapter?.setData(it)
                }
            }

            // Clears the spinner, the loadingMore guard and the refreshing flag again. If this
            // runs without the success callback, scrolling and refreshing can start over.
            override fun getRespDataEnd(value: BaseResp<List<MemoryListRes>>) {
                dismissLoadingDialog()
                // 数据请求结束后取消刷新状态
                stopRefreshing()
                refreshing = false
            }

            override fun getRespDataStart() {}
        })
    }

    /**
     * Releases the next-page guard and stops the swipe spinner. The spinner is touched only when
     * it is actually showing.
     */
    private fun stopRefreshing() {
        loadingMore = false
        if (mBind.swipeRefresh.isRefreshing) {
            mBind.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Every list request uses a fixed page size of 20 and leaves the fifth request field null. The
     * parameters are passed explicitly rather than read from the fields.
     */
    private fun requestMemoryList(page: Int, gender: Int?, sortType: String, characterId: String?, searchContent: String?) {
        val memoryReq = MemoryListReq(page, 20, gender, sortType, null, characterId, searchContent)
        userViewModel.fetchMemoryList(memoryReq)
    }

    /**
     * Order matters: refreshing must be true before the request goes out so the observer replaces
     * the list, and page must be reset to 1 so the next load-more asks for page 2.
     */
    fun reload() {
        mBind.swipeRefresh.isRefreshing = true // 开启刷新动画
        refreshing = true // 设置刷新标志为true
        page = 1 // 重置页码为第一页
        requestMemoryList(page, gender, sortType, characterId, searchContent)
    }

    /**
     * Each button highlights itself, resets its siblings to the unselected style, stores its
     * filter value and reloads. Sort and gender filters are independent, so one keeps its value
     * when the other changes.
     */
    private fun initFilterClicks() {
        // Sort type filter.
        mBind.tvPopular.setOnClickWithDelayDefault {
            // Tapping a sort button gives it the chosen background, pink text and its selected
            // icon. The other three sort buttons get the unchosen background, grey text and their
            // plain icons.
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvPopular.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_pop_select), null, null, null)
            mBind.tvRecent.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvRecent.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_recent), null, null, null)
            mBind.tvTrending.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvTrending.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_trend), null, null, null)
            mBind.tvNew.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvNew.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_new), null, null, null)
            mBind.tvRecent.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvTrending.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvNew.setTextColor(Color.parseColor("#FF8080A4"))
            // Assigned before reload() because reload reads sortType from the field when it builds
            // the request.
            sortType = "popular"
            reload()
        }
        mBind.tvRecent.setOnClickWithDelayDefault {
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvRecent.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_recent_select), null, null, null)
            mBind.tvPopular.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvPopular.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_pop), null, null, null)
            mBind.tvTrending.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvTrending.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_trend), null, null, null)
            mBind.tvNew.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvNew.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_new), null, null, null)
            mBind.tvPopular.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvTrending.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvNew.setTextColor(Color.parseColor("#FF8080A4"))
            // Same pattern as the popular button, with recent highlighted and the other three
            // reset.
            sortType = "recent"
            reload()
        }
        mBind.tvTrending.setOnClickWithDelayDefault {
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvTrending.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_trend_select), null, null, null)
            mBind.tvPopular.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvPopular.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_pop), null, null, null)
            mBind.tvRecent.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvRecent.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_recent), null, null, null)
            mBind.tvNew.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvNew.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_new), null, null, null)
            mBind.tvPopular.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvRecent.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvNew.setTextColor(Color.parseColor("#FF8080A4"))
            // Same pattern as the other sort buttons, with trending highlighted.
            sortType = "trending"
            reload()
        }
        mBind.tvNew.setOnClickWithDelayDefault {
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvNew.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_new_select), null, null, null)
            mBind.tvPopular.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvPopular.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_pop), null, null, null)
            mBind.tvRecent.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvRecent.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_recent), null, null, null)
            mBind.tvTrending.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvTrending.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(com.ralritor.widget.R.mipmap.home_sort_trend), null, null, null)
            mBind.tvPopular.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvRecent.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvTrending.setTextColor(Color.parseColor("#FF8080A4"))
            // Same pattern as the other sort buttons, with new highlighted.
            sortType = "new"
            reload()
        }
        // Gender filter.
        mBind.tvMale.setOnClickWithDelayDefault {
            // Unlike the sort buttons, the gender buttons change only background and text colour.
            // Compound drawables are left untouched.
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvFemale.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvNon.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvFemale.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvNon.setTextColor(Color.parseColor("#FF8080A4"))
            // Each gender button stores its own fixed integer, and the request sends it as is. The
            // value stays in effect across sort changes and refreshes.
            gender = 1
            reload()
        }
        mBind.tvFemale.setOnClickWithDelayDefault {
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvMale.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvNon.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvMale.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvNon.setTextColor(Color.parseColor("#FF8080A4"))
            // Same pattern as the first gender button, with this button highlighted and the other
            // two reset.
            gender = 0
            reload()
        }
        mBind.tvNon.setOnClickWithDelayDefault {
            it.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_choose)
            (it as TextView).setTextColor(Color.parseColor("#FFF75ECD"))
            mBind.tvMale.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvFemale.setBackgroundResource(com.ralritor.common.R.drawable.bg_charcter_unchoose)
            mBind.tvMale.setTextColor(Color.parseColor("#FF8080A4"))
            mBind.tvFemale.setTextColor(Color.parseColor("#FF8080A4"))
            // Same pattern as the first gender button, with this button highlighted and the other
            // two reset.
            gender = 2
            reload()
        }
    }

    /**
     * 显示空状态
     */
    fun showEmptyState(isEmpty: Boolean) {
        // The list and the empty view are always set to opposite visibility, so exactly one of
        // them shows. This is called only after a refresh, so a later empty next page leaves the
        // list visible.
        if (isEmpty) {
            mBind.recyclerView.visibility = View.GONE
            mBind.emptyState.emptyView.visibility = View.VISIBLE
        } else {
            mBind.recyclerView.visibility = View.VISIBLE
            mBind.emptyState.emptyView.visibility = View.GONE
        }
    }
}
