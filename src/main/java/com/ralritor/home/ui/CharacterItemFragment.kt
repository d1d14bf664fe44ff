/*
 * Shows a paged two-column grid of characters filtered by search text, sort type, gender and
 * style, and starts a chat when one is tapped. Pull-to-refresh, search and filter changes all go
 * through refreshList, which sets refreshing and requests page 1 from HomeViewModel. Scrolling to
 * the end requests page + 1, and the loading flag blocks repeat requests while one is pending.
 * CharacterListObserver receives each result and reads refreshing to decide whether to replace the
 * list or append to it. A RefreshCharacterEvent re-applies filters only in the fragment whose
 * currentIndex matches the event.
 */
package com.ralritor.home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCharacterItemBinding
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.RefreshCharacterEvent
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.extension.openImChat
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.GridSpacingItemDecoration
import com.ralritor.home.R
import com.ralritor.home.bean.CharacterListReq
import com.ralritor.home.viewmodel.HomeViewModel
import com.ralritor.widget.adapter.CharacterAdapter
import com.ralritor.widget.adapter.CharacterClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Objects

class CharacterItemFragment : BaseVMFragment<FragmentCharacterItemBinding>() {
    /**
     * Holds the server-side value 0, 1 or 2 from convertGender; null means no gender filter.
     */
    private var gender: Int? = null
    private var characterStyle: String? = null
    private var searchContent: String? = null
    /**
     * Set when a next-page request is sent and cleared in stopRefreshing, so one scroll gesture
     * does not send duplicate page requests.
     */
    private var loading = false
    /**
     * Public so CharacterListObserver can read and clear it; true means the next result replaces
     * the whole list.
     */
    var refreshing = false
    lateinit var homeAdapter: CharacterAdapter
    lateinit var gm: GridLayoutManager

    private val homeViewModel: HomeViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Last page shown in the adapter; CharacterListObserver increments it only after an appended
     * page arrives, so scrolling asks for page + 1.
     */
    var page = 1

    /**
     * Sent as a comma-joined string in every request; while it is empty the request carries an
     * empty string.
     */
    private val ids = arrayListOf<String>()

    /**
     * Defaults to 2, which is also the fallback when the "pos" argument is absent.
     */
    private var sortType: Int? = 2
    /**
     * Matched against RefreshCharacterEvent.currentIndex so that only one fragment among siblings
     * re-filters; -1 is used only when arguments is null.
     */
    private var currentIndex = -1
    private var lastIndex: Int = -1


    companion object {
        /**
         * Sets only SEARCH_CONTENT and MODE; init also reads "pos", "gender", "characterStyle" and
         * "currentIndex", which take their defaults when absent (Bundle.getInt returns 0 for a
         * missing key, so currentIndex becomes 0, not -1).
         */
        fun newInstance(search: String?, mode: Int = 0): CharacterItemFragment {
            return CharacterItemFragment().apply {
                arguments = Bundle().apply {
                    putString("SEARCH_CONTENT", search)
                    putInt("MODE", mode)
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_character_item
    }

    override fun init() {
        // EventBus throws if the same subscriber registers twice, so init checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        sortType = arguments?.getInt("pos", 2) ?: 2
        searchContent = arguments?.getString("SEARCH_CONTENT")
        // With MODE 1, sortType is forced to 0 and gender, characterStyle and currentIndex keep
        // their initial null, null and -1.
        if (1 == arguments?.getInt("MODE", 0)) {
            sortType = 0
        } else {
            // A missing "gender" key reads as 0, which convertGender turns into null, meaning no
            // filter.
            gender = convertGender(arguments?.getInt("gender"))
            characterStyle = arguments?.getString("characterStyle")
            currentIndex = arguments?.getInt("currentIndex") ?: -1
        }
        homeAdapter = CharacterAdapter(requireActivity(), object : CharacterClickListener {
            override fun onCharacterClick(position: Int) {
                val data = homeAdapter.data[position]
                // Logged-in users go through startConversation, whose result reaches the
                // chatRecord observer, and that observer opens the chat by conversation id;
                // otherwise the chat opens directly with the item.
                if (KVUtil.isUserLogin()) {
                    if (Objects.nonNull(data)) {
                        commonViewModel.startConversation(StartConversationReq(data.characterId))
                    }
                } else {
                    requireActivity().openImChat(data, 0)
                }
                // These tracking calls run on both branches.
                EyeSDK.chooseChat(data)
                EyeSDK.entryChatSource(1, data)
            }
        })
        gm = GridLayoutManager(requireActivity(), 2)
        mBind.ryCharacter.layoutManager = gm
        mBind.ryCharacter.adapter = homeAdapter
        val verticalSpacing = resources.getDimensionPixelSize(com.ralritor.common.R.dimen.spacing_between_album)
        // The column count 2 must match the span count of gm, or spacing would be computed for the
        // wrong grid.
        mBind.ryCharacter.addItemDecoration(GridSpacingItemDecoration(2, verticalSpacing, false))

        mBind.refresh.setOnRefreshListener {
            refreshList()
        }
        refreshList()
        mBind.ryCharacter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = gm.childCount
                val pastVisibleItems = gm.findFirstVisibleItemPosition()
                val totalItemCount = gm.itemCount

                // Loads more when scrolling down by more than 3 px with no request pending and the
                // last item reached, e.g. 6 visible children starting at position 14 of 20 items
                // gives 20 >= 20.
                if (dy > 3 && !loading &&
                    (visibleItemCount + pastVisibleItems) >= totalItemCount
                ) {
                    loading = true
                    loading = true
                    // With empty adapter data no request is sent, and loading remains true until
                    // stopRefreshing runs after a refresh.
                    if (homeAdapter.data.size > 0) {
                        requestCharacters(searchContent, ids, sortType, gender, characterStyle, page + 1)
                    }
                }
            }
        })
    }

    /**
     * Resetting page and setting refreshing makes the observer replace the adapter data instead of
     * appending it.
     */
    fun refreshList() {
        refreshing = true
        page = 1
        mBind.refresh.isRefreshing = true
        requestCharacters(searchContent, ids, sortType, gender, characterStyle, 1)
    }

    private fun requestCharacters(
        searchContent: String?,
        ids: List<String>?,
        sortType: Int?,
        gender: Int?,
        characterStyle: String?,
        page: Int,
    ) {
        // For example, ["a", "b"] becomes "a,b".
        val idStr = if (ids.isNullOrEmpty()) "" else ids.joinToString(",")
        val param = CharacterListReq(
            searchContent,
            idStr,
            sortType,
            gender,
            characterStyle,
            page,
            20
        )
        homeViewModel.loadCharacterList(param)
    }

    /**
     * Called by CharacterListObserver on success and at end; clearing loading re-enables scroll
     * paging.
     */
    fun stopRefreshing() {
        loading = false
        if (mBind.refresh.isRefreshing) {
            mBind.refresh.isRefreshing = false
        }
    }

    fun search(searchContent: String) {
        this.searchContent = searchContent
        refreshList()
    }

    fun applyFilter(sortType: Int, chooseGenderPos: Int) {
        this.sortType = sortType
        this.gender = convertGender(chooseGenderPos)
        refreshList()
    }

    /**
     * Maps chooser positions 1, 2 and 3 to 0, 1 and 2; any other value, including 0 and null,
     * gives null. For example, 2 maps to 1.
     */
    private fun convertGender(gender: Int?): Int? {
        return when (gender) {
            1 -> 0
            2 -> 1
            3 -> 2
            else -> null
        }
    }

    override fun observe() {
        // Receives the result of startConversation from the click handler and opens the chat it
        // returns.
        commonViewModel.chatRecord.observe(viewLifecycleOwner, object : BaseStateObserver<ChatRecordRes>() {
            override fun getRespDataSuccess(it: ChatRecordRes) {
                dismissLoadingDialog()
                requireActivity().openImChatWithId(
                    it.conversationId,
                    it.characterInfo,
                    0
                )

            }

            override fun getRespDataEnd(value: BaseResp<ChatRecordRes>) {
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })
        // List results go to CharacterListObserver, which changes this fragment's page, refreshing
        // flag, adapter and empty view.
        homeViewModel.characterListState.observe(viewLifecycleOwner, CharacterListObserver(this))
        commonViewModel.userFavoriteCharacterState.observe(viewLifecycleOwner,
            object : BaseStateObserver<Boolean>() {
                private fun onFavoriteResult(it: Boolean) {
                    dismissLoadingDialog()
                    // The favorited flag is set on the adapter item at lastIndex.
                    homeAdapter.updateFavorite(true, lastIndex)
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataSuccess(it: Boolean) {
                    onFavoriteResult(it)
                }
            })
        commonViewModel.cancelFavoriteCharacterState.observe(viewLifecycleOwner,
            object : BaseStateObserver<Boolean>() {
                private fun onFavoriteResult(it: Boolean) {
                    dismissLoadingDialog()
                    homeAdapter.updateFavorite(false, lastIndex)
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataSuccess(it: Boolean) {
                    onFavoriteResult(it)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshCharacterEvent) {
        // Fragments whose currentIndex differs ignore the event.
        if (currentIndex == event.currentIndex) {
            applyFilter(event.sortType, event.chooseGenderPos)
        }
    }

    /**
     * Shows either the grid or the empty view, never both.
     */
    fun showEmpty(isVisible: Boolean) {
        if (isVisible) {
            mBind.ryCharacter.visibility = View.GONE
            mBind.noContent.emptyView.visibility = View.VISIBLE
        } else {
            mBind.ryCharacter.visibility = View.VISIBLE
            mBind.noContent.emptyView.visibility = View.GONE
        }
    }
}
