/*
 * Shows one paged list chosen by meType. meType 0 sends fetchOwnUserCharacterList into a
 * two-column grid and 1 sends fetchOwnMemoryList into a single-column list. meType 2 sends the
 * favorite requests and 3 the liked requests, where position 0 gives a character grid and any
 * other position a memory list. init reads the arguments written by newInstance and calls
 * loadData(true), which builds the adapter and layout manager once and sends the first request.
 * Refresh, load-more and an EventBus event later call loadData() again after setting currentPage.
 * Each reply comes back through an observer in observe that switches between recyclerView and
 * noDataView, appends or replaces rows and ends the refresh layout's animation. Memory actions
 * open a dialog whose listener stores selectedPosition, keyword or memoryStatus before sending a
 * request, and the matching result observer reads those fields to patch that row in place.
 */
package com.ralritor.user.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MeCreateFragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.LoadMemoryReq
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.launchSafely
import com.ralritor.common.extension.openCreateWeb
import com.ralritor.common.extension.openImChat
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.FileUtil
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.ChangeMemoryBindDialog
import com.ralritor.common.widget.DelMemoryBindDialog
import com.ralritor.common.widget.LoadMemoryBindDialog
import com.ralritor.common.widget.MemoryNameBindDialog
import com.ralritor.user.R
import com.ralritor.user.adapter.CreateCharacterListener
import com.ralritor.user.adapter.EmptyAdapter
import com.ralritor.user.adapter.MemoryActionListener
import com.ralritor.user.adapter.MeNoCharacterAdapter
import com.ralritor.user.adapter.MyMemoryAdapter
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.OwnUserCharacterListReq
import com.ralritor.user.bean.OwnUserMemoryListReq
import com.ralritor.user.bean.RemoveMemoryReq
import com.ralritor.user.bean.UpdateMemoryReq
import com.ralritor.user.bean.UserFavoriteMemoryListReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.CharacterAdapter
import com.ralritor.widget.adapter.CharacterClickListener
import java.util.Objects
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own refresh and load-more listener, so the swipe gestures on refreshLayout
 * move currentPage and call loadData directly.
 */
class MeCreateFragment : BaseVMFragment<MeCreateFragmentBinding>(), OnRefreshListener,
    OnLoadMoreListener {




    /**
     * userViewModel sends the list requests and the memory edits, while commonViewModel starts
     * conversations, loads memories and carries the favorite-state results. Both come from the
     * Koin viewModel delegate.
     */
    private val userViewModel by viewModel<UserViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Selects which list is shown, 0 to 3, read once in init from arg_me_type. Any other value
     * matches no branch, so loadData sends nothing and onResume notifies nothing.
     */
    private var meType = 0
    /**
     * For meType 0 and 1 this is the key into typeIdMap. For 2 and 3, a value of 0 selects the
     * character grid and any other value the memory list.
     */
    private var position = 0
    /**
     * Row index of the memory being renamed, changed in access or deleted. The dialog listener
     * sets it just before the request, and the matching result observer reads it. A second action
     * confirmed before the first result arrives overwrites it, so the result is applied to the
     * later row.
     */
    private var selectedPosition = 0
    /**
     * Row that onResume tells the active adapter to rebind. It starts at -1.
     */
    private var lastClickedPosition = -1
    /**
     * New memory name held between the rename request and updateMemoryResult, which writes it into
     * the row at selectedPosition.
     */
    private var keyword = ""
    /**
     * Visibility value picked in ChangeMemoryBindDialog. It is held until updateMemoryAltResult
     * applies it to the row at selectedPosition.
     */
    private var memoryStatus = 0

    /**
     * Character grid for meType 0, set only when loadData runs with init true for that type.
     * ownCharacterList, both favorite-state observers and onResume for meType 0 read it without a
     * null check, so it must be initialized before any of them run.
     */
    lateinit var meCreateAdapter: CharacterAdapter
    /**
     * Replaced each time loadData builds a list: a two-column GridLayoutManager for character
     * grids, a LinearLayoutManager for memory lists.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Fills noDataView for meType 0 only. Its create callback calls openCreateWeb.
     */
    private var noCharacterAdapter : MeNoCharacterAdapter ?= null
    /**
     * Character grid for meType 2 and 3 when position is 0. It stays null in every other case, so
     * every use goes through a safe call.
     */
    private var gridAdapter : CharacterAdapter ?= null
    /**
     * Memory list for meType 1, and null for every other type.
     */
    private var memoryAdapter : MyMemoryAdapter ?= null
    /**
     * Memory list for meType 2 and 3 when position is not 0. favoriteMemoryList and
     * likedMemoryList both fill it, and only one of them is ever requested because meType is fixed
     * in init.
     */
    private var listAdapter : MyMemoryAdapter ?= null
    /**
     * Fills noDataView for every meType other than 0.
     */
    private var characterAdapter : EmptyAdapter ?= null
    /**
     * Turns position into the visibility value sent with the meType 0 and 1 requests. Position 1
     * sends 2, 2 sends 1, 3 sends 0, and 0 sends null. A position outside 0 to 3 also gives null,
     * because Map.get returns null for a missing key.
     */
    private val typeIdMap: Map<Int, Int?> = mapOf(
        0 to null,
        1 to 2,
        2 to 1,
        3 to 0
    )
    /**
     * Row passed to updateFavorite by the favorite and cancel-favorite observers. Other classes
     * can read it, but only this class can assign it. It starts at -1.
     */
    var selectedIndex = -1
        private set
    /**
     * Optional character filter read from the arguments and sent only with the meType 1 request.
     * It is null when newInstance was given no characterId.
     */
    private var characterId:String ? =null




    override fun getLayoutID(): Int {
        return R.layout.fragment_me_create
    }
    /**
     * The first request goes out before the refresh listeners and the noDataView adapter are set,
     * because loadData(true) runs inside the arguments block at the top.
     */
    override fun init() {
        // register runs only when isRegistered is false, so a repeated init does not call it
        // twice. unregister in onDestroy is its counterpart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Nothing is read or loaded when arguments is null. In that case meType stays 0 and
        // meCreateAdapter is never built. newInstance always sets arguments.
        arguments?.let {
            meType = it.getInt("arg_me_type")
            position = it.getInt("pos")
            characterId = it.getString("characterId")
            // Page 1 is requested first. onLoadMore then counts up from here.
            currentPage = 1
            loadData(true)
        }
        mBind.refreshLayout.setOnRefreshListener(this)
        mBind.refreshLayout.setOnLoadMoreListener(this)
        // noDataView gets one of two adapters: meType 0 gets a prompt to create a character, and
        // every other type gets an EmptyAdapter.
        if(meType == 0){
            noCharacterAdapter = MeNoCharacterAdapter(requireActivity(), object : CreateCharacterListener{
                override fun onCreateCharacter() {
                    openCreateWeb()
                }
            })
            mBind.noDataView.setLayoutManager(LinearLayoutManager(context))
            mBind.noDataView.setAdapter(noCharacterAdapter)
        }else{
            characterAdapter = EmptyAdapter(requireActivity())
            mBind.noDataView.setLayoutManager(LinearLayoutManager(context))
            mBind.noDataView.setAdapter(characterAdapter)
        }
    }


    /**
     * Registers one observer per view-model stream. The action observers show the loading dialog
     * at start and hide it on success and at the end. The six list observers decide between the
     * list and the empty view, append or replace rows, and end the refresh layout's refresh or
     * load-more.
     */
    override fun observe() {
        /**
         * 开启对话
         */
        commonViewModel.chatRecord.observe(viewLifecycleOwner, object : BaseStateObserver<ChatRecordRes>() {
            override fun getRespDataSuccess(it: ChatRecordRes) {
                dismissLoadingDialog()
                // The trailing 0 is passed through unchanged, the same value the logged-out path
                // in meType 0 passes to openImChat.
                requireActivity().openImChatWithId(it.conversationId, it.characterInfo, 0)
            }
            override fun getRespDataEnd(value: BaseResp<ChatRecordRes>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })

        // Bound to the fragment rather than viewLifecycleOwner. The same holds for every
        // userViewModel action observer and for the two own-list observers, while the favorite and
        // liked list observers use viewLifecycleOwner.
        commonViewModel.loadMemoryState.observe(this,object : BaseStateObserver<String>(true) {
            // Because the observer is built with true, the result arrives here with a second
            // value, which is cast to LoadMemoryReq. The cast throws if that value is null or of
            // another type.
            override fun getRespDataSuccessWithMsg(it: String, o2: Any?) {
                dismissLoadingDialog()
                val loadMemoryReq = o2 as LoadMemoryReq
                // The chatRecord observer above then opens the chat, with the memory loaded into it.
                commonViewModel.startConversation(StartConversationReq(loadMemoryReq.characterId))
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 收藏角色
         */
        commonViewModel.userFavoriteCharacterState.observe(viewLifecycleOwner, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                meCreateAdapter.updateFavorite(true,selectedIndex)
                gridAdapter?.updateFavorite(true,selectedIndex)

            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 取消收藏角色
         */
        commonViewModel.cancelFavoriteCharacterState.observe(viewLifecycleOwner, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                meCreateAdapter.updateFavorite(false,selectedIndex)
                gridAdapter?.updateFavorite(false,selectedIndex)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 加载记忆检查
         */
        userViewModel.chatCheckResult.observe(this,object : BaseStateObserver<Boolean>(true) {
            override fun getRespDataSuccessWithMsg(it: Boolean, o2: Any?) {
                dismissLoadingDialog()
                val chatCheckReq = o2 as ChatCheckReq
                // This local characterId shadows the field of the same name. The field keeps the
                // value read from the arguments.
                val characterId = chatCheckReq.characterId
                val memoryId = chatCheckReq.memoryId
                val characterName = chatCheckReq.characterName
                if(it){
                    showLoadMemoryDialog(characterId,memoryId,characterName)
                }
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 删除
         */
        userViewModel.removeMemoryResult.observe(this,object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
                memoryAdapter?.removeMemory(selectedPosition)
                listAdapter?.removeMemory(selectedPosition)
                refreshParentCharacter()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 编辑名称
         */
        userViewModel.updateMemoryResult.observe(this,object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
                memoryAdapter?.renameMemory(selectedPosition,keyword)
                listAdapter?.renameMemory(selectedPosition,keyword)
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        /**
         * 修改权限
         */
        userViewModel.updateMemoryAltResult.observe(this,object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
                memoryAdapter?.setMemoryVisibility(selectedPosition,memoryStatus)
                listAdapter?.setMemoryVisibility(selectedPosition,memoryStatus)
                refreshParentCharacter()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })

        // Receives each page requested by loadData for meType 0. The reply is a list of
        // ChatRecordRes.CharacterInfo that fills meCreateAdapter.
        userViewModel.ownCharacterList.observe(this,object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>(true) {
            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                // The empty view replaces the list only when the reply is empty and either nothing
                // is shown yet or a refresh is running. An empty reply while items are already
                // shown falls through to the else branch. There, isLoading decides between
                // appending nothing and calling refreshAll with an empty list.
                if (it.isEmpty() && (meCreateAdapter.itemCount == 0 || mBind.refreshLayout.isRefreshing())) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    // While loading more, the reply is appended and finishLoadMore follows.
                    // Otherwise the whole list is replaced and finishRefresh follows.
                    if(mBind.refreshLayout.isLoading()){
                        meCreateAdapter.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        meCreateAdapter.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    // A page shorter than currentPageSize is taken as the last one and load-more is
                    // switched off, while a full page switches it on. With a page size of 20, a reply of
                    // 12 items passes false. A reply of exactly 20 passes true even when nothing
                    // follows it.
                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                super.getRespDataEnd(value)
                dismissLoadingDialog()
                // A failed load-more steps currentPage back to the page it held before onLoadMore
                // advanced it; a failed refresh keeps page 1. The same rule holds for every list
                // observer below.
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
        // Same paging rules as ownCharacterList, applied to memoryAdapter. A null adapter also
        // counts as empty here. If it is null and the reply is not empty, the list is made visible
        // but nothing is added, since every call on it is a safe call.
        userViewModel.ownMemoryList.observe(this,object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (memoryAdapter==null || memoryAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing() )) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    if(mBind.refreshLayout.isLoading()){
                        memoryAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        memoryAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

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
        /**
         * 收藏的角色
         */
        userViewModel.favoriteCharacterList.observe(viewLifecycleOwner,object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>() {
            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (gridAdapter==null || gridAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing() )) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    if(mBind.refreshLayout.isLoading()){
                        gridAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        gridAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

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
        // Answers fetchFavoriteMemoryList for meType 2 at any other position and fills
        // listAdapter.
        userViewModel.favoriteMemoryList.observe(viewLifecycleOwner,object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (listAdapter==null || listAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing() )) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    if(mBind.refreshLayout.isLoading()){
                        listAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        listAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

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
        /**
         * 喜欢记忆列表
         */
        userViewModel.likedMemoryList.observe(viewLifecycleOwner,object : BaseStateObserver<List<MemoryListRes>>() {
            override fun getRespDataSuccess(it: List<MemoryListRes>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (listAdapter==null || listAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing() )) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    if(mBind.refreshLayout.isLoading()){
                        listAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        listAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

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
        /**
         * 喜欢的角色
         */
        userViewModel.likedCharacterList.observe(viewLifecycleOwner,object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>() {
            override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
                super.getRespDataSuccess(it)
                dismissLoadingDialog()
                if (it.isEmpty() && (gridAdapter==null || gridAdapter?.itemCount == 0 || mBind.refreshLayout.isRefreshing() )) {
                    mBind.recyclerView.setVisibility(View.GONE)
                    mBind.noDataView.setVisibility(View.VISIBLE)
                    mBind.refreshLayout.setEnableLoadMore(false)
                    if(mBind.refreshLayout.isRefreshing()){
                        mBind.refreshLayout.finishRefresh()
                    }
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE)
                    mBind.noDataView.setVisibility(View.GONE)
                    if(mBind.refreshLayout.isLoading()){
                        gridAdapter?.appendData(it)
                        mBind.refreshLayout.finishLoadMore()
                    }else{
                        gridAdapter?.refreshAll(it)
                        mBind.refreshLayout.finishRefresh()
                    }

                    if (it.size < currentPageSize){
                        mBind.refreshLayout.setEnableLoadMore(false)
                    }else{
                        mBind.refreshLayout.setEnableLoadMore(true)
                    }
                }
            }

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
     * With init true, sets up the RecyclerView for the meType and then sends the request. Without
     * init, it reuses what the first call built and only sends the request for currentPage, so the
     * observer decides from isLoading whether to append or replace. Every setup branch turns off
     * the item animator, so rows patched in place by the result observers are redrawn without a
     * change animation.
     */
    fun loadData(init: Boolean = false) {
        when(meType){
            0 ->{
                if(init){
                    layoutManager = GridLayoutManager(requireActivity(), 2)
                    mBind.recyclerView.setItemAnimator(null);
                    addScrollListener()
                    mBind.recyclerView.setLayoutManager(layoutManager)
                    meCreateAdapter = CharacterAdapter(requireActivity(), object : CharacterClickListener {
                        override fun onCharacterClick(position: Int) {
                            // data[position] throws when position lies outside the adapter's data.
                            val info: ChatRecordRes.CharacterInfo = meCreateAdapter.data[position]
                            // A logged-in user gets a conversation from startConversation first,
                            // and the chatRecord observer then opens it. A logged-out user goes
                            // straight to openImChat with the character info.
                            if(KVUtil.isUserLogin()){
                                if (Objects.nonNull(info)) {
                                    commonViewModel.startConversation(
                                        StartConversationReq(info.characterId)
                                    )
                                }
                            }else {
                                requireActivity().openImChat(info, 0)
                            }
                            // Both EyeSDK calls run on either path, logged in or not.
                            EyeSDK.chooseChat(info)
                            EyeSDK.entryChatSource(1,info)
                        }
                    })
                    mBind.recyclerView.setAdapter(meCreateAdapter)
                }
                // visibility comes from typeIdMap. For example, with position 2 the request is
                // sent for currentPage with visibility 1.
                userViewModel.fetchOwnUserCharacterList(OwnUserCharacterListReq(currentPage,currentPageSize, visibility = typeIdMap[position]))
            }
            1->{
                if(init){
                    layoutManager = LinearLayoutManager(requireContext())
                    mBind.recyclerView.setItemAnimator(null);
                    addScrollListener()
                    mBind.recyclerView.setLayoutManager(layoutManager)
                    // Each memory action goes to a helper on this fragment. The same listener body
                    // is repeated for listAdapter in meType 2 and 3, so a change to one copy has
                    // to be made in all three.
                    memoryAdapter = MyMemoryAdapter(requireContext(), object : MemoryActionListener {
                        override fun onOpenChat(
                            memoryId: String,
                            memoryName: String,
                            characterId: String,
                            characterName: String
                        ) = this@MeCreateFragment.openMemoryDetail(memoryId,memoryName,characterId,characterName)
                        override fun onItemClick(position: Int) {

                        }
                        override fun onLoadMemory(
                            position: Int,
                            characterId: String,
                            memoryId: String,
                            characterName: String
                        ) {
                            // Loading a memory starts with a chat check. Only a true reply in
                            // chatChecResult's observer, chatCheckResult, opens
                            // showLoadMemoryDialog.
                            userViewModel.fetchChatCheck(ChatCheckReq(characterId, memoryId,characterName))
                        }
                        override fun onShareMemory(memoryListRes: MemoryListRes) {
                            shareMemory(memoryListRes)
                        }
                        override fun onRenameMemory(memoryId: String,position: Int,title: String) {
                            showRenameMemoryDialog(position,memoryId,title)
                        }
                        override fun onSetAccess(position: Int,memoryId: String) {
                            showChangeMemoryDialog(position,memoryId)
                        }
                        override fun onClearMemory(memoryId: String,position: Int) {
                            showDelMemoryDialog(position,memoryId)
                        }

                    })
                    mBind.recyclerView.setAdapter(memoryAdapter)
                }
                // Sends characterId, which may be null, together with the visibility from
                // typeIdMap.
                userViewModel.fetchOwnMemoryList(OwnUserMemoryListReq(currentPage,currentPageSize,characterId, visibility = typeIdMap[position]))
            }
            2 -> {
                if(init){
                    addScrollListener()
                    // Position 0 builds a character grid and any other position a memory list.
                    // Only the chosen adapter is created, and the other stays null.
                    if (position == 0) {
                        gridAdapter = CharacterAdapter(requireActivity(), object : CharacterClickListener {
                            override fun onCharacterClick(position: Int) {
                                val info: ChatRecordRes.CharacterInfo? = gridAdapter?.data?.get(position)
                                if (Objects.nonNull(info)) {

                                }
                            }
                        })
                        layoutManager = GridLayoutManager(requireActivity(), 2)
                        mBind.recyclerView.setItemAnimator(null);
                        mBind.recyclerView.setLayoutManager(layoutManager)
                        mBind.recyclerView.setAdapter(gridAdapter)
                    } else {
                        listAdapter = MyMemoryAdapter(requireContext(), object : MemoryActionListener {
                            override fun onOpenChat(
                                memoryId: String,
                                memoryName: String,
                                characterId: String,
                                characterName: String
                            ) = this@MeCreateFragment.openMemoryDetail(memoryId,memoryName,characterId,characterName)
                            override fun onItemClick(position: Int) {

                            }
                            override fun onLoadMemory(
                                position: Int,
                                characterId: String,
                                memoryId: String,
                                characterName: String
                            ) {
                                userViewModel.fetchChatCheck(ChatCheckReq(characterId, memoryId,characterName))
                            }
                            override fun onShareMemory(memoryListRes: MemoryListRes) {
                                shareMemory(memoryListRes)
                            }
                            override fun onRenameMemory(memoryId: String,position: Int,title: String) {
                                showRenameMemoryDialog(position,memoryId,title)
                            }
                            override fun onSetAccess(position: Int,memoryId: String) {
                                showChangeMemoryDialog(position,memoryId)
                            }
                            override fun onClearMemory(memoryId: String,position: Int) {
                                showDelMemoryDialog(position,memoryId)
                            }
                        })
                        layoutManager = LinearLayoutManager(requireActivity())
                        mBind.recyclerView.setItemAnimator(null);
                        mBind.recyclerView.setLayoutManager(layoutManager)
                        mBind.recyclerView.setAdapter(listAdapter)
                    }
                }
                // The same position split picks the request. Both requests carry only page and
                // size in a UserFavoriteMemoryListReq, so typeIdMap plays no part here.
                if(position == 0){
                    userViewModel.fetchFavoriteCharacterList(
                        UserFavoriteMemoryListReq(currentPage,currentPageSize)
                    )
                }else{
                    userViewModel.fetchFavoriteMemoryList(
                        UserFavoriteMemoryListReq(currentPage,currentPageSize)
                    )
                }
            }
            // Same layout choice as meType 2. The requests are fetchLikedCharacterList and
            // fetchUserLikeMemoryList, answered by the likedCharacterList and likedMemoryList
            // observers.
            3->{
                if(init){
                    addScrollListener()
                    if (position == 0) {
                        gridAdapter = CharacterAdapter(requireActivity(), object : CharacterClickListener {
                            override fun onCharacterClick(position: Int) {
                                val info: ChatRecordRes.CharacterInfo? = gridAdapter?.data?.get(position)
                                if (Objects.nonNull(info)) {

                                }
                            }
                        })
                        layoutManager = GridLayoutManager(requireActivity(), 2)
                        mBind.recyclerView.setItemAnimator(null);
                        mBind.recyclerView.setLayoutManager(layoutManager)
                        mBind.recyclerView.setAdapter(gridAdapter)
                    } else {
                        listAdapter = MyMemoryAdapter(requireContext(), object : MemoryActionListener {
                            override fun onOpenChat(
                                memoryId: String,
                                memoryName: String,
                                characterId: String,
                                characterName: String
                            ) = this@MeCreateFragment.openMemoryDetail(memoryId,memoryName,characterId,characterName)
                            override fun onItemClick(position: Int) {

                            }
                            override fun onLoadMemory(
                                position: Int,
                                characterId: String,
                                memoryId: String,
                                characterName: String
                            ) {
                                userViewModel.fetchChatCheck(ChatCheckReq(characterId, memoryId,characterName))
                            }
                            override fun onShareMemory(memoryListRes: MemoryListRes) {
                                shareMemory(memoryListRes)
                            }
                            override fun onRenameMemory(memoryId: String,position: Int,title: String) {
                                showRenameMemoryDialog(position,memoryId,title)
                            }
                            override fun onSetAccess(position: Int,memoryId: String) {
                                showChangeMemoryDialog(position,memoryId)
                            }
                            override fun onClearMemory(memoryId: String,position: Int) {
                                showDelMemoryDialog(position,memoryId)
                            }
                        })
                        layoutManager = LinearLayoutManager(requireActivity())
                        mBind.recyclerView.setItemAnimator(null);
                        mBind.recyclerView.setLayoutManager(layoutManager)
                        mBind.recyclerView.setAdapter(listAdapter)
                    }
                }
                if(position == 0){
                    userViewModel.fetchLikedCharacterList(
                        UserFavoriteMemoryListReq(currentPage,currentPageSize)
                    )
                }else{
                    userViewModel.fetchUserLikeMemoryList(
                        UserFavoriteMemoryListReq(currentPage,currentPageSize)
                    )
                }
            }
        }

    }



    /**
     * Each call adds another listener. loadData calls it only when init is true, so one is added
     * per setup.
     */
    fun addScrollListener() {
        mBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })
    }

    /**
     * Called after a memory is deleted and after its access changes, but not after a rename.
     */
    fun refreshParentCharacter(){
        // Only a CharacterFragment parent has counts to reload; in MyMemoryActivity there is none.
        (parentFragment as? CharacterFragment)?.refreshData()
    }


    /**
     * EventBus delivers this on the main thread. Only type 3 is handled: it reloads page 1 into
     * the adapters already built, without rebuilding them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        if(event.type == 3){
            currentPage = 1
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //解注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebinds the row at lastClickedPosition in whichever adapter the meType uses. For 2 and 3
     * both adapters are notified, and the safe calls skip the one that is null. meType 0 reads the
     * lateinit meCreateAdapter, so it must already be set.
     */
    override fun onResume() {
        super.onResume()
        when(meType){
            0->{
                meCreateAdapter.notifyItemChanged(lastClickedPosition)
            }
            1->{
                memoryAdapter?.notifyItemChanged(lastClickedPosition)
            }
            2->{
                gridAdapter?.notifyItemChanged(lastClickedPosition)
                listAdapter?.notifyItemChanged(lastClickedPosition)
            }
            3->{
                gridAdapter?.notifyItemChanged(lastClickedPosition)
                listAdapter?.notifyItemChanged(lastClickedPosition)
            }
        }
    }


    /**
     * onLoadMore advances to the next page and onRefresh restarts at page 1. Both reuse the
     * existing adapters.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        loadData()
    }
    /**
     * Because refreshLayout is not loading during a refresh, the observer replaces the whole list
     * with refreshAll, or shows the empty view for an empty reply.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData()
    }


    /**
     * The listener stores position and name before sending the update, because updateMemoryResult
     * only returns a String and reads both back from the fragment. The current title reaches the
     * dialog through its arguments under the key title.
     */
    fun showRenameMemoryDialog(position: Int,memoryId: String,title: String) {
        val memoryNameBindDialog = MemoryNameBindDialog()
        memoryNameBindDialog.setListener(object : MemoryNameBindDialog.OnNameSavedListener {
            override fun onNameSaved(name: String) {
                selectedPosition = position
                this@MeCreateFragment.keyword = name
                userViewModel.updateMemory(UpdateMemoryReq(memoryId, memoryName = name), 1)
            }
        })
        val bundle = Bundle()
        bundle.putString("title", title)
        memoryNameBindDialog.setArguments(bundle)
        memoryNameBindDialog.show(childFragmentManager, "memoryNameBindDialog")
    }


    /**
     * Confirming sends loadMemory. Its success in loadMemoryState then calls startConversation for
     * the same character, and chatRecord opens the chat.
     */
    fun showLoadMemoryDialog(characterId:String,memoryId: String,characterName:String) {
        val memoryNameBindDialog = LoadMemoryBindDialog()
        memoryNameBindDialog.setListener(object : LoadMemoryBindDialog.OnConfirmListener {
            override fun onConfirm() {
                commonViewModel.loadMemory(LoadMemoryReq(memoryId,characterId,characterName))
            }
        })
        memoryNameBindDialog.show(childFragmentManager, "memoryNameBindDialog")
    }

    /**
     * The chosen memoryType is sent as visibility and also kept in memoryStatus. The row therefore
     * shows the new value only after updateMemoryAltResult reports success.
     */
    fun showChangeMemoryDialog(position: Int,memoryId: String) {
        val memoryNameBindDialog = ChangeMemoryBindDialog()
        memoryNameBindDialog.setListener(object : ChangeMemoryBindDialog.OnMemoryTypeSelectedListener {
            override fun onMemoryTypeSelected(memoryType: Int) {
                selectedPosition = position
                memoryStatus = memoryType
                userViewModel.updateMemory(
                    UpdateMemoryReq(memoryId, visibility = memoryType) ,2
                )
            }
        })
        memoryNameBindDialog.show(childFragmentManager, "memoryNameBindDialog")
    }

    /**
     * Nothing is sent until the user confirms. The row is then removed by removeMemoryResult after
     * the request succeeds, at the selectedPosition stored here.
     */
    fun showDelMemoryDialog(position: Int,memoryId: String) {
        val memoryNameBindDialog = DelMemoryBindDialog()
        memoryNameBindDialog.setDeleteMemoryListener(object : DelMemoryBindDialog.OnDeleteMemoryListener {
            override fun onConfirm() {
                selectedPosition = position
                userViewModel.removeMemory(RemoveMemoryReq(memoryId))
            }
        })
        memoryNameBindDialog.show(childFragmentManager, "delMemoryBindDialog")
    }



    /**
     * The share dialog hands back a captured image of the view, which is saved to the gallery with
     * the application context inside userViewModel.launchSafely.
     */
    fun shareMemory(memoryListRes: MemoryListRes) {
        BaseDialogHelper.showShareMemoryDialog(requireActivity(), memoryListRes) { drawingCache ->
            userViewModel.launchSafely {
                FileUtil.saveViewToGallery(BaseApplication.context, drawingCache)
            }
        }
    }

    /**
     * Opens the memory detail screen by its ARouter path, passing the two ids and two names as
     * string extras. ACCESS_SHOW is always true from here.
     */
    fun openMemoryDetail(memoryId: String,memoryName: String,characterId: String,characterName: String){
        ARouter.getInstance().build("/chat/ui/MemoryDetailActivity")
            .withString("MEMORY_ID",memoryId)
            .withString("CHARACTER_ID",characterId)
            .withString("CHARACTER_NAME",characterName)
            .withString("MEMORY_NAME",memoryName)
            .withBoolean("ACCESS_SHOW",true)
            .navigation()
    }
    companion object Factory {
        /**
         * Writes type, position and characterId under the keys init reads back. A null characterId
         * is stored as null and comes back null from getString.
         */
        fun newInstance(type: Int, position: Int,characterId: String?=null): MeCreateFragment {
            val fragment = MeCreateFragment()
            val args = Bundle()
            args.putInt("arg_me_type", type)
            args.putInt("pos", position)
            args.putString("characterId",characterId)
            fragment.setArguments(args)
            return fragment
        }
    }


}
