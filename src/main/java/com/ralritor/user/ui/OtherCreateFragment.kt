/*
 * Shows another user's content as a pageable list, with meType from the arguments choosing the
 * list: 0 gives that user's characters in a two-column grid and 1 gives their memories in a single
 * column. init reads the arguments and calls loadData(true), which builds the layout manager and
 * adapter and then requests page currentPage. The refresh layout's pull-to-refresh and load-more
 * callbacks reset or advance currentPage and call loadData again without rebuilding. Each list
 * observer then chooses between recyclerView and noDataView, replaces or appends rows depending on
 * whether a load-more is running, and steps the page back when its end callback runs during a
 * load-more. Other observers handle likes, favorites and memory edits, plus a chain from chat
 * check to bind dialog to loadMemory to startConversation to opening the chat.
 */
package com.ralritor.user.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentOtherCreateBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.LoadMemoryReq
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.OtherUserCharacterListReq
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.extension.launchSafely
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.FileUtil
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.LoadMemoryBindDialog
import com.ralritor.user.R
import com.ralritor.user.adapter.EmptyAdapter
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.MemoryListReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.CharacterAdapter
import com.ralritor.widget.adapter.CharacterClickListener
import com.ralritor.widget.adapter.ItemClickListener
import com.ralritor.widget.adapter.MemoryListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own refresh and load-more listener, so the refresh layout calls onRefresh
 * and onLoadMore here directly; currentPage, currentPageSize, mBind and the loading-dialog helpers
 * come from BaseVMFragment.
 */
class OtherCreateFragment : BaseVMFragment<FragmentOtherCreateBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Selects which request loadData sends and which adapter onResume re-binds; init reads it from
     * the arguments, and loadData acts only on 0 and 1.
     */
    private var meType = 0
    /**
     * Owner of the listed content; when it is null, loadData still builds the adapter but sends no
     * request.
     */
    private var userId: String? = null
    private val userViewModel: UserViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    /**
     * Row index that the like and cancel-like observers pass to meMemoryAdapter.updateLike.
     */
    private var itemPosition = 0
    /**
     * Grid adapter for meType 0; it stays null until loadData(true) runs with that type, so the
     * favorite observers reach it through ?. and skip it while it is null.
     */
    private var characterGridAdapter: CharacterAdapter? = null
    private var characterSecondAdapter: CharacterAdapter? = null
    /**
     * Memory adapter that both favoriteMemoryList and likedMemoryList fill; it is null until
     * assigned.
     */
    private var secondMemoryAdapter: MemoryListAdapter? = null
    /**
     * Adapter behind noDataView, created in init; the list observers show that view in place of
     * recyclerView when a result is empty.
     */
    var characterListAdapter: EmptyAdapter? = null
    /**
     * Replaced on every fresh loadData: a two-column GridLayoutManager for meType 0 and a
     * LinearLayoutManager for meType 1.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Row that onResume re-binds in the active adapter; it starts at -1.
     */
    private var refreshPosition = -1
    var keyword = ""
    /**
     * Assigned only by loadData(true) with meType 1; like, memory-list and onResume code touch it
     * without a null check, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meMemoryAdapter: MemoryListAdapter

    override fun getLayoutID(): Int {
        return R.layout.fragment_other_create
    }

    /**
     * Runs the first load before the refresh listeners are attached, so the first page is
     * requested as a plain refresh: isLoading() is false and the observers take the refreshAll
     * branch.
     */
    override fun init() {
        // EventBus throws if the same subscriber is registered twice, so the check lets init run
        // again without failing; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without arguments, meType stays 0 and userId stays null, and no adapter is built and no
        // request is sent.
        arguments?.let { bundle ->
            meType = bundle.getInt(ARG_ME_TYPE)
            userId = bundle.getString(USER_ID)
            
            currentPage = 1
            loadData(true)
        }
        // 设置刷新和加载更多监听
        mBind.refreshLayout.setOnRefreshListener(this)
        mBind.refreshLayout.setOnLoadMoreListener(this)
        characterListAdapter = EmptyAdapter(requireActivity())
        mBind.noDataView.layoutManager = LinearLayoutManager(context)
        mBind.noDataView.adapter = characterListAdapter
    }


    /**
     * Several observers below are bound to viewLifecycleOwner and others to the fragment itself;
     * the fragment-bound ones stay active until the fragment is destroyed, not when only its view
     * goes away.
     */
    override fun observe() {
        // Like success marks row itemPosition as liked in meMemoryAdapter; the end callback also
        // closes the loading dialog.
        commonViewModel.userLikeMemoryState.observe(viewLifecycleOwner, object :
            BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                meMemoryAdapter.updateLike(itemPosition, true)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        // Mirrors the like observer with false, so a cancel-like on row itemPosition clears that
        // row's liked state.
        commonViewModel.userCancelLikeMemoryState.observe(viewLifecycleOwner, object :
            BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                meMemoryAdapter.updateLike(itemPosition, false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        // Start of the memory-loading chain: a successful loadMemory starts a conversation, and
        // the chatRecord observer below opens it.
        commonViewModel.loadMemoryState.observe(this, LoadMemoryObserver(this))
        // Receives the result of the startConversation call made by LoadMemoryObserver and opens
        // the chat screen with its conversationId and characterInfo.
        commonViewModel.chatRecord.observe(this, object : BaseStateObserver<ChatRecordRes>() {
            override fun getRespDataSuccess(it: ChatRecordRes) {
                requireActivity().openImChatWithId(it.conversationId, it.characterInfo)
                // Only a MyMemoryActivity host is finished once the loaded memory's chat opens; any
                // other host stays open.
                if (activity is MyMemoryActivity) {
                    activity?.finish()
                }
            }
        })

        // 用户收藏角色
        commonViewModel.userFavoriteCharacterState.observe(viewLifecycleOwner, object :
            BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Marks row favoritePosition as favorited in both character adapters; whichever
            // adapter is null is skipped, so only the one built for the current list changes.
            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                characterGridAdapter?.updateFavorite(true, favoritePosition)
                characterSecondAdapter?.updateFavorite(true, favoritePosition)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        // 用户取消收藏角色
        commonViewModel.cancelFavoriteCharacterState.observe(viewLifecycleOwner, object :
            BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Same as the favorite observer but clears the flag, again at favoritePosition and in
            // both character adapters.
            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                characterGridAdapter?.updateFavorite(false, favoritePosition)
                characterSecondAdapter?.updateFavorite(false, favoritePosition)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

        // ChatCheckObserver opens the memory bind dialog when the check returns true.
        userViewModel.chatCheckResult.observe(this, ChatCheckObserver(this))

        // Removing a memory only opens and closes the loading dialog here; no adapter row is
        // removed by this observer.
        userViewModel.removeMemoryResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }


        })

        // Like removeMemoryResult, this observer only drives the loading dialog and leaves the
        // list rows unchanged.
        userViewModel.updateMemoryResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }


        })

        // Same loading-dialog handling as updateMemoryResult, for the other update call.
        userViewModel.updateMemoryAltResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }


        })

        // Results for fetchOtherUserCharacterList, which loadData sends for meType 0; they fill
        // characterGridAdapter.
        commonViewModel.otherUserCharacterList.observe(this, object :
            BaseStateObserver<List<ChatRecordRes.CharacterInfo>>() {
            // Also closes the loading dialog when the response succeeds, in addition to the data
            // callbacks.
            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                // An empty result swaps in the no-data view only when there is no adapter, the
                // adapter has no rows, or refreshLayout.isRefreshing() holds. Otherwise the rows already
                // shown stay on screen.
                if (it.isEmpty() && (characterGridAdapter == null || characterGridAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        // During a load-more the new page goes after the rows already loaded;
                        // otherwise refreshAll replaces every row with this page.
                        characterGridAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        characterGridAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // When this runs during a load-more, currentPage goes back by one, so the next
            // onLoadMore asks for the same page again; for example, a failed page 3 leaves
            // currentPage at 2, and the next pull requests 3 once more.
            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    // Outside a load-more, only the refresh header is closed; the page counter and
                    // the rows stay as they were.
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }
        })

        // 观察LiveData数据 -- 记忆列表
        userViewModel.memoryList.observe(this, object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }

            // Results for fetchMemoryList, which loadData sends for meType 1; they fill
            // meMemoryAdapter using the same empty, append and load-more rules as the character
            // grid.
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                // This check has no null test because meMemoryAdapter is lateinit, so a result
                // arriving before loadData(true) built it would throw here.
                if (it.isEmpty() && (meMemoryAdapter.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        meMemoryAdapter.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        meMemoryAdapter.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // Same rollback as the character list: a load-more that ends here steps currentPage
            // back by one.
            override fun getRespDataEnd(value: BaseResp<List<MemoryListRes>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }
        })

        // Fills characterSecondAdapter; likedCharacterList writes to the same adapter and the same
        // recyclerView and noDataView, so whichever result arrives last decides what is shown.
        userViewModel.favoriteCharacterList.observe(viewLifecycleOwner, object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>() {
            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                // The no-data view appears when the result is empty and no rows are showing or a
                // refresh is running; an empty load-more page keeps the earlier rows.
                if (it.isEmpty() && (characterSecondAdapter == null || characterSecondAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        characterSecondAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        characterSecondAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // Rolls back currentPage on a load-more, as the other list observers do.
            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }
        })

        // Fills secondMemoryAdapter, which likedMemoryList also fills, so both share one adapter
        // and one set of views.
        userViewModel.favoriteMemoryList.observe(viewLifecycleOwner, object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                // With secondMemoryAdapter still null, an empty result shows noDataView, and a
                // non-empty one makes recyclerView visible while the ?. calls add no rows.
                if (it.isEmpty() && (secondMemoryAdapter == null || secondMemoryAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        secondMemoryAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        secondMemoryAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // A load-more that ends here moves currentPage back by one so the same page is
            // requested again.
            override fun getRespDataEnd(value: BaseResp<List<MemoryListRes>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }
        })

        // Second source for secondMemoryAdapter, handled exactly like favoriteMemoryList.
        userViewModel.likedMemoryList.observe(viewLifecycleOwner, object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (secondMemoryAdapter == null || secondMemoryAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        secondMemoryAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        secondMemoryAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // Same page rollback on a load-more end.
            override fun getRespDataEnd(value: BaseResp<List<MemoryListRes>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }
        })

        // Second source for characterSecondAdapter, handled exactly like favoriteCharacterList.
        userViewModel.likedCharacterList.observe(viewLifecycleOwner, object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>() {
            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (characterSecondAdapter == null || characterSecondAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.visibility = View.GONE
                    mBind.noDataView.visibility = View.VISIBLE
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if (mBind.refreshLayout.isRefreshing()) {
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.visibility = View.VISIBLE
                    mBind.noDataView.visibility = View.GONE
                    // 根据刷新或加载更多状态更新数据
                    if (mBind.refreshLayout.isLoading()) {
                        characterSecondAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    } else {
                        characterSecondAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }
                    // 判断是否还有更多数据，通过返回的数据量是否等于页面大小来判断
                    if (it.size < currentPageSize) {
                        mBind.refreshLayout.setEnableLoadMore(false) // 没有更多数据了
                    } else {
                        mBind.refreshLayout.setEnableLoadMore(true) // 可能还有更多数据
                    }
                }
            }

            // Same page rollback on a load-more end.
            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                if (mBind.refreshLayout.isLoading()) {
                    currentPage--
                    mBind.refreshLayout.finishLoadMore()
                } else {
                    mBind.refreshLayout.finishRefresh()
                }
            }

            override fun getRespDataStart() {
                super.getRespDataStart()
                mBind.refreshLayout.isRefreshing()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Calls loadData without fresh, so the current adapter is kept; because isLoading() is false,
     * the observer then replaces all of its rows with page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 下拉刷新
        currentPage = 1
        loadData()
    }

    /**
     * The page is advanced before the request is sent; if the observer's end callback runs while
     * loading, it undoes this increment.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 上拉加载更多
        currentPage++
        loadData()
    }

    /**
     * Delivered on the main thread because the handler touches views through loadData; events
     * whose type is not 1, and events while the user is logged out, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        if (event.type == 1) {
            if (KVUtil.isUserLogin()) {
                // The page is reset so that loadData(true) rebuilds the adapter from the first page.
                currentPage = 1
                loadData(true)
            }
        }
    }

    /**
     * Pairs with the registration in init, so events stop reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * On each resume, row refreshPosition of the active list is re-bound; types 2 and 3 notify
     * both second adapters, and a null adapter is skipped.
     */
    override fun onResume() {
        super.onResume()
        when (meType) {
            0 -> characterGridAdapter?.notifyItemChanged(refreshPosition)
            1 -> meMemoryAdapter.notifyItemChanged(refreshPosition)
            2, 3 -> {
                characterSecondAdapter?.notifyItemChanged(refreshPosition)
                secondMemoryAdapter?.notifyItemChanged(refreshPosition)
            }
        }
    }

    private val spanSizes = mapOf(0 to null, 1 to 2, 2 to 1, 3 to 0)

    /**
     * Row index that the favorite and cancel-favorite observers update in both character adapters;
     * it starts at -1 and can only be written from inside this class.
     */
    var favoritePosition = -1
        private set

    /**
     * 滚动监听器类
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }

    /**
     * 添加滚动监听器
     */
    fun addScrollListener() {
        // loadData calls this each time it rebuilds the list with fresh set.
        mBind.recyclerView.addOnScrollListener(ScrollListener())
    }

    /**
     * 按类型加载列表数据，fresh 为 true 时重建列表
     */
    fun loadData(fresh: Boolean = false) {
        // A fresh load first replaces the layout manager and adapter, which drops all shown rows;
        // a non-fresh load only requests currentPage into the existing adapter. Any meType other
        // than 0 or 1 does nothing.
        when (meType) {
            0 -> {
                if (fresh) {
                    layoutManager = GridLayoutManager(requireActivity(), 2)
                    // With no item animator, the row changes made by notifyItemChanged and the
                    // adapter updates are drawn without animation.
                    mBind.recyclerView.itemAnimator = null
                    addScrollListener()
                    mBind.recyclerView.layoutManager = layoutManager
                    characterGridAdapter = CharacterAdapter(requireActivity(), object :
                        CharacterClickListener {
                        // Looks up the clicked row in the adapter's current data and routes to the
                        // character detail screen with its characterId; if data is null, nothing
                        // happens.
                        override fun onCharacterClick(position: Int) {
                            // A creator's character opens its detail screen.
                            characterGridAdapter?.data?.get(position)?.let {
                                ARouter.getInstance().build("/chat/ui/CharacterDetailActivity")
                                    .withString("CHARACTER_ID", it.characterId).navigation()
                            }
                        }
                    })
                    mBind.recyclerView.adapter = characterGridAdapter
                }
                
                // Page number and size come from the base class's currentPage and currentPageSize,
                // so the observer's page-size check compares against the same value sent here.
                userId?.let { uid ->
                    commonViewModel.fetchOtherUserCharacterList(
                        OtherUserCharacterListReq(currentPage, currentPageSize, uid)
                    )
                }
            }
            1 -> {
                if (fresh) {
                    layoutManager = LinearLayoutManager(requireContext())
                    mBind.recyclerView.itemAnimator = null
                    addScrollListener()
                    mBind.recyclerView.layoutManager = layoutManager
                    // The click handler reads meMemoryAdapter at click time, so after a rebuild it
                    // uses the new adapter's rows.
                    meMemoryAdapter = MemoryListAdapter(requireContext(), object : ItemClickListener {
                        override fun onItemSelected(position: Int) {
                            // Opens memory detail with the memory and character ids and names from
                            // the clicked row, and ACCESS_SHOW set to false.
                            ARouter.getInstance()
                                .build("/chat/ui/MemoryDetailActivity")
                                .withString("MEMORY_ID", meMemoryAdapter.getData()[position].memoryId)
                                .withString("CHARACTER_ID", meMemoryAdapter.getData()[position].characterId)
                                .withString("CHARACTER_NAME", meMemoryAdapter.getData()[position].characterName)
                                .withString("MEMORY_NAME", meMemoryAdapter.getData()[position].memoryName)
                                .withBoolean("ACCESS_SHOW", false)
                                .navigation()
                        }
                    })
                    mBind.recyclerView.adapter = meMemoryAdapter
                }
                

                // Only page, page size and uid are filled in the request; the other four arguments
                // are passed as null.
                userId?.let { uid ->
                    userViewModel.fetchMemoryList(
                        MemoryListReq(currentPage, currentPageSize, null, null, uid, null, null)
                    )
                }
            }
        }
    }

    /**
     * 加载记忆
     */
    private class LoadMemoryObserver(private val fragment: OtherCreateFragment) :
        BaseStateObserver<String>(true) {
        /**
         * Nested without inner, so it reaches the fragment through the reference it is given;
         * private members such as commonViewModel are still visible to it because it is declared
         * inside the fragment.
         */
        override fun getRespDataStart() {
            fragment.showLoadingDialog(false)
        }

        /**
         * The request argument must be the LoadMemoryReq that started the call; a null or
         * different type makes the cast throw.
         */
        override fun getRespDataSuccessWithMsg(it: String, request: Any?) {
            fragment.dismissLoadingDialog()
            val loadMemoryReq = request as LoadMemoryReq
            // The chatRecord observer then opens the chat, with the memory loaded into it.
            fragment.commonViewModel.startConversation(StartConversationReq(loadMemoryReq.characterId))
        }

        override fun getRespDataEnd(value: BaseResp<String>) {
            fragment.dismissLoadingDialog()
        }
    }

    /**
     * Handles the chat check for a memory: the originating ChatCheckReq supplies the character id,
     * memory id and character name for the bind dialog.
     */
    private class ChatCheckObserver(private val fragment: OtherCreateFragment) :
        BaseStateObserver<Boolean>(true) {
        override fun getRespDataStart() {
            fragment.showLoadingDialog(false)
        }

        /**
         * A false result only closes the loading dialog, so no bind dialog appears and no memory
         * is loaded.
         */
        override fun getRespDataSuccessWithMsg(it: Boolean, request: Any?) {
            fragment.dismissLoadingDialog()
            val chatCheckReq = request as ChatCheckReq
            val characterId = chatCheckReq.characterId
            val memoryId = chatCheckReq.memoryId
            val characterName = chatCheckReq.characterName

            if (it) {
                // 显示记忆绑定对话框
                fragment.showMemoryBindDialog(characterId, memoryId, characterName)
            }
        }

        override fun getRespDataEnd(value: BaseResp<Boolean>) {
            fragment.dismissLoadingDialog()
        }
    }

    /**
     * 将截图保存到相册
     */
    private class ShareMemoryCallback(private val fragment: OtherCreateFragment) : ((Bitmap) -> Unit) {
        /**
         * Writes the given bitmap to the gallery through FileUtil, using the application context,
         * inside userViewModel.launchSafely instead of on the caller's stack.
         */
        override fun invoke(drawingCache: Bitmap) {
            fragment.userViewModel.launchSafely {
                FileUtil.saveViewToGallery(BaseApplication.context, drawingCache)
            }
        }
    }

    /**
     * Confirming the dialog sends loadMemory with these three values, which LoadMemoryObserver
     * then turns into startConversation; dismissing it without confirming sends nothing.
     */
    fun showMemoryBindDialog(characterId: String, memoryId: String, characterName: String) {
        val dialog = LoadMemoryBindDialog()
        dialog.setListener(object : LoadMemoryBindDialog.OnConfirmListener {
            override fun onConfirm() {
                commonViewModel.loadMemory(
                    LoadMemoryReq(
                        memoryId,
                        characterId,
                        characterName
                    )
                )
            }
        })
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to its host activity.
        dialog.show(childFragmentManager, "memoryNameBindDialog")
    }

    companion object {
        /**
         * Bundle key for meType, written by newInstance and read in init.
         */
        private const val ARG_ME_TYPE = "arg_me_type"
        private const val USER_ID = "user_id"


        /**
         * Builds the fragment with its arguments set, so init can read meType and userId; a null
         * userId leaves the list empty because no request is sent.
         */
        fun newInstance(meType: Int, userId: String?) =
            OtherCreateFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ME_TYPE, meType)
                    putString(USER_ID, userId)
                }
            }
    }

}
