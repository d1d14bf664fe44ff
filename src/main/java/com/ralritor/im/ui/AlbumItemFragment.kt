/*
 * Shows a character's album images in a two-column grid that loads 20 items per page, with
 * pull-to-refresh, next-page loading on scroll, and a switch that sets a filter and reloads. Taps
 * and unlock actions call the view models, and the results come back through the observers
 * registered in observe(). Those observers chain together: a privilege fetch carries a request
 * code that decides whether the image viewer reopens or a price list is fetched; the price list
 * opens a pay dialog, and placing an order opens a web page. The fields page, refreshing,
 * loadingMore, selectedPosition and privilege pass state from the request side to the observers.
 * refresh() sets refreshing before it sends the request so that the album observer replaces the
 * list instead of appending to it.
 */
package com.ralritor.im.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentAlbumBinding
import com.ralritor.common.R
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.PlaceOrder
import com.ralritor.common.bean.PlaceOrderReq
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.bean.UserPrivilege
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.extension.launchSafely
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Constants
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.Extension
import com.ralritor.common.util.FileUtil
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.GridSpacingItemDecoration
import com.ralritor.user.bean.CharacterAlbumReq
import com.ralritor.user.bean.UnlockAlbumImgReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.AlbumAdapter
import com.ralritor.widget.adapter.ItemActionListener
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Build it through newInstance so the character info is present in the arguments under
 * "CHARACTER_INFO", which init reads back.
 */
class AlbumItemFragment : BaseVMFragment<FragmentAlbumBinding>() {

    private val userViewModel: UserViewModel by viewModel()

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * The last page loaded. refresh() resets it to 1, and it goes up only when an appended page
     * arrives, so a failed next-page request is retried with the same number.
     */
    var page: Int = 1

    var characterInfo: ChatRecordRes.CharacterInfo? = null
        private set

    var filterType: Int? = null
        private set

    /**
     * The adapter position of the last tapped item, or -1 when there is none. It is kept so the
     * privilege observer can open the viewer for that item once a code-2 fetch returns, and it is
     * reset to -1 afterwards.
     */
    var selectedPosition: Int = -1

    /**
     * Stops onScrolled from sending a request again while a next-page request is in flight;
     * finishRefresh clears it when the album response ends.
     */
    var loadingMore = false

    /**
     * Tells the album observer whether the incoming page replaces the list (true) or is appended
     * to it (false).
     */
    var refreshing = false

    /**
     * Null until the first privilege response. While it is null, an item tap fetches the privilege
     * before the viewer opens; after that, its vipType is passed to the viewer dialog.
     */
    private var privilege: UserPrivilege? = null

    lateinit var albumAdapter: AlbumAdapter
    lateinit var gm: GridLayoutManager

    companion object {
        fun newInstance(characterInfo: ChatRecordRes.CharacterInfo?): AlbumItemFragment {
            val fragment = AlbumItemFragment()
            val args = Bundle()
            args.putParcelable("CHARACTER_INFO", characterInfo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called from the swipe gesture, from init, from the filter switch and from an EventBus event
     * of type 1. Each call restarts at page 1 with the current filterType.
     */
    fun refresh() {
        refreshing = true
        page = 1
        mBind.refresh.isRefreshing = true
        requestAlbumPage(characterInfo?.characterId, page, filterType)
    }

    private fun requestAlbumPage(characterId: String?, page: Int, filterType: Int?) {
        // The page size is fixed at 20, and a null filterType sends the request with no filter.
        val req = CharacterAlbumReq(characterId, page, 20, filterType)
        userViewModel.fetchCharacterAlbum(req)
    }

    /**
     * Clearing loadingMore here lets scrolling trigger the next page again. The album observer
     * calls this on both success and end.
     */
    private fun finishRefresh() {
        loadingMore = false
        if (mBind.refresh.isRefreshing) {
            mBind.refresh.isRefreshing = false
        }
    }

    fun applySwitchTint(switchCompat: SwitchCompat, @ColorRes trackColor: Int, @ColorRes thumbColor: Int) {
        val trackColors = ColorStateList.valueOf(resources.getColor(trackColor))
        val thumbColors = ColorStateList.valueOf(resources.getColor(thumbColor))
        switchCompat.trackTintList = trackColors
        switchCompat.thumbTintList = thumbColors
    }

    override fun getLayoutID(): Int {
        return com.ralritor.home.R.layout.fragment_album
    }

    /**
     * Registers for EventBus, reads the arguments, wires the adapter, grid, paging and filter
     * switch, and then starts the first load.
     */
    override fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This must be read before refresh() below, because the request uses characterInfo's id; a
        // null id is sent as it is.
        characterInfo = arguments?.getParcelable("CHARACTER_INFO")

        albumAdapter = AlbumAdapter(requireActivity(), object : ItemActionListener {
            override fun onItemClick(position: Int) {
                selectedPosition = position
                // Once privilege is known, the viewer opens at once. Its first callback saves the
                // image from the CDN URL, and its second fetches the privilege with code 7, which
                // leads to the price list.
                if (privilege != null) {
                    val characterAlbum = albumAdapter.data[position] as CharacterAlbum
                    BaseDialogHelper.showAlbumViewDialog(
                        requireActivity(),
                        privilege!!.vipType,
                        characterAlbum.imgUrl,
                        {
                            userViewModel.launchSafely {
                                FileUtil.saveImageToGallery(
                                    BaseApplication.context,
                                    Constants.CDN_URL + characterAlbum.imgUrl
                                )
                            }
                        },
                        {
                            commonViewModel.fetchUserPrivilege(7)
                        },
                    )
                } else {
                    // Code 2 makes the privilege observer open the viewer for selectedPosition
                    // when the result arrives.
                    commonViewModel.fetchUserPrivilege(2)
                }
            }

            override fun onItemAction(imgId: String, position: Int) {
                // Unless "REMIND_ME" is stored as true, a confirmation dialog comes first. Its
                // first callback starts the code-6 price-list path and its second unlocks the
                // image. The position travels with the request so the observer can update that
                // item.
                if (!KVUtil.getBoolean("REMIND_ME", false)) {
                    BaseDialogHelper.showUnlockImgDialog(
                        requireActivity(),
                        { commonViewModel.fetchUserPrivilege(6) },
                        { userViewModel.unlockAlbumImg(UnlockAlbumImgReq(imgId), position) }
                    )
                } else {
                    userViewModel.unlockAlbumImg(UnlockAlbumImgReq(imgId), position)
                }
            }
        })

        // The span count of 2 matches the 2 columns given to GridSpacingItemDecoration below.
        gm = GridLayoutManager(requireActivity(), 2)
        mBind.ryCharacter.layoutManager = gm
        mBind.ryCharacter.adapter = albumAdapter
        val spacingBetweenItems = resources.getDimensionPixelSize(R.dimen.spacing_between_album)
        mBind.ryCharacter.addItemDecoration(GridSpacingItemDecoration(2, spacingBetweenItems, false))

        mBind.refresh.setOnRefreshListener { refresh() }
        // The first load, made after the refresh listener is attached.
        refresh()

        mBind.ryCharacter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // For example, with 6 children visible, the first visible item at 14 and 20 items
                // in total, 14 + 6 >= 20, so the next page is requested.
                val itemCount = gm.childCount
                val pastVisiblesItems = gm.findFirstVisibleItemPosition()
                val totalItemCount = gm.itemCount

                // Load the next page once scrolling down reaches the end of the list
                if (dy > 3 && !loadingMore && (pastVisiblesItems + itemCount >= totalItemCount)) {
                    loadingMore = true
                    loadingMore = true
                    // The request asks for page + 1; page itself goes up only in the album
                    // observer when that page arrives.
                    if (albumAdapter.data.size > 0) {
                        requestAlbumPage(characterInfo?.characterId, page + 1, filterType)
                    }
                }
            }
        })

        mBind.changeView.visibility = View.VISIBLE
        mBind.switchVibrate.visibility = View.VISIBLE
        // Checking the switch tints it and sets filterType to 1, and unchecking it restores the
        // default tint and clears the filter. Either way the list reloads from page 1.
        mBind.switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applySwitchTint(mBind.switchVibrate, R.color.track_color, R.color.thumb_color)
                filterType = 1
            } else {
                applySwitchTint(mBind.switchVibrate, R.color.un_track_color, R.color.white)
                filterType = null
            }
            refresh()
        }
    }

    override fun observe() {
        // After an order is placed, "UPGRADE_CHAT" opens the web page and, if an email is stored
        // under "user_email", copies it to the clipboard and shows a message. "REDIRECT_URL" only
        // opens the page, and any other action does nothing.
        commonViewModel.placeOrder.observe(this, object : BaseStateObserver<PlaceOrder>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<PlaceOrder>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(placeOrder: PlaceOrder) {
                dismissLoadingDialog()
                val action = placeOrder.action
                val actionData = placeOrder.actionData
                if ("UPGRADE_CHAT" == action) {
                    ARouter.getInstance()
                        .build("/rush_web/ui/WebActivity")
                        .withString("web_link", actionData)
                        .withString("web_title", "")
                        .navigation()
                    val email = KVUtil.getString("user_email", "")
                    if (!TextUtils.isEmpty(email)) {
                        copyToClipboard(requireActivity(), email)
                        val text = getString(R.string.common_paste_your_email_pay_with_paypal)
                        showMsg(text)
                    }
                } else if ("REDIRECT_URL" == action) {
                    ARouter.getInstance()
                        .build("/rush_web/ui/WebActivity")
                        .withString("web_link", actionData)
                        .withString("web_title", "")
                        .navigation()
                }
            }
        })


        // msgResp carries the UserPayInfo that was passed to fetchPriceList. The pay dialog's
        // first callback places an order, whose result reaches the placeOrder observer above; its
        // second callback opens the single-price web page and reports 9. Any exception is printed
        // and not rethrown.
        commonViewModel.priceList.observe(this, object : BaseStateObserver<List<PriceInfo>>(type = 1) {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<List<PriceInfo>>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccessWithMsg(
                priceInfoList: List<PriceInfo>, msgResp: Any?
            ) {
                dismissLoadingDialog()
                val userPayInfo = msgResp as UserPayInfo
                logDebug("priceSize--" + priceInfoList.size)
                try {
                    val operateType = Extension.getSource(userPayInfo.operateType)
                    // A local copy lets the lambdas below use the value as non-null.
                    val characterInfo = characterInfo
                    if (characterInfo != null) {
                        BaseDialogHelper.showToPayDialog(
                            requireActivity(),
                            characterInfo.characterPhoto,
                            priceInfoList,
                            userPayInfo,
                            { paymentWayId, priceId ->
                                commonViewModel.placeOrder(
                                    PlaceOrderReq(
                                        paymentWayId, priceId, characterInfo.characterId
                                    ), null
                                )
                                EyeSDK.subscriptionDialogBtnClick(operateType, characterInfo)
                            },
                            {
                                openSinglePriceWeb()

                                EyeSDK.subscriptionDialogBtnClick(
                                    9, characterInfo
                                )
                            },
                        )
                        EyeSDK.subscriptionDialog(operateType, characterInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // This observer and the two below are bound to the fragment's view.
        commonViewModel.userPrivilege.observe(viewLifecycleOwner,
            object : BaseStateObserver<UserPrivilege>(type = 1) {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataEnd(value: BaseResp<UserPrivilege>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccessWithMsg(userPrivilege: UserPrivilege, msgResp: Any?) {
                    dismissLoadingDialog()
                    // Stored so that later item taps open the viewer directly instead of fetching
                    // the privilege again.
                    privilege = userPrivilege
                    // The request code passed to fetchUserPrivilege comes back with the result
                    val operate = msgResp as Int
                    // Codes 6 (from the unlock dialog or the unlock result) and 7 (from the
                    // viewer) both fetch the price list with UserPayInfo(operate, vipType). Its
                    // result lands in the priceList observer.
                    if (6 == operate || 7 == operate) {
                        val vipType = userPrivilege.vipType
                        logDebug("当前用户的会员等级" + vipType)
                        commonViewModel.fetchPriceList(null, UserPayInfo(operate, vipType))
                    } else if (2 == operate && selectedPosition != -1) {
                        val characterAlbum = albumAdapter.data[selectedPosition] as CharacterAlbum
                        BaseDialogHelper.showAlbumViewDialog(requireActivity(),
                            userPrivilege.vipType,
                            characterAlbum.imgUrl,
                            {
                                userViewModel.launchSafely {
                                    FileUtil.saveImageToGallery(
                                        BaseApplication.context,
                                        Constants.CDN_URL + characterAlbum.imgUrl
                                    )
                                }
                            },
                            {
                                commonViewModel.fetchUserPrivilege(7)
                            },
                        )
                        selectedPosition = -1
                    }
                }
            })

        userViewModel.unlockResult.observe(
            viewLifecycleOwner, object : BaseStateObserver<String>(type = 1) {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataEnd(value: BaseResp<String>) {
                    dismissLoadingDialog()
                    // A response code of 10010 starts a code-6 privilege fetch, the same path as
                    // the unlock dialog's first callback, which ends at the price list.
                    if (10010 == value.code) {
                        commonViewModel.fetchUserPrivilege(6)
                    }
                }

                override fun getRespDataSuccessWithMsg(imgUrl: String, msgResp: Any?) {
                    dismissLoadingDialog()
                    // msgResp is the position that was passed to unlockAlbumImg, so the matching
                    // grid item is updated with the returned image URL.
                    val position = msgResp as Int
                    albumAdapter.unlockItem(imgUrl, position)
                }

                override fun getRespSuccess() {
                    dismissLoadingDialog()
                }
            },
        )

        userViewModel.characterAlbumListData.observe(
            viewLifecycleOwner, object : BaseStateObserver<List<CharacterAlbum>>(true) {
                // No loading dialog is shown here; the swipe refresh spinner set in refresh()
                // shows progress instead.
                override fun getRespDataStart() {}

                // Runs when a response ends, so a failed request still clears loadingMore and
                // refreshing and later loads are not blocked.
                override fun getRespDataEnd(value: BaseResp<List<CharacterAlbum>>) {
                    dismissLoadingDialog()
                    finishRefresh()
                    refreshing = false
                }

                override fun getRespDataSuccess(it: List<CharacterAlbum>) {
                    finishRefresh()
                    if (it.isEmpty()) {
                        albumAdapter.setSelectable(true)
                    }
                    // On a refresh the list is replaced and the empty view is shown or hidden;
                    // otherwise the items are passed to setData and page goes up. For example,
                    // page 1 plus a successful request for page 2 gives page = 2.
                    if (refreshing) {
                        albumAdapter.refreshAll(it)
                        refreshing = false
                        albumAdapter.setSelectable(false)
                        showEmptyState(it.isEmpty())
                    } else {
                        page += 1
                        albumAdapter.setData(it)
                    }
                }
            },
        )
    }

    /**
     * Balances the EventBus registration made in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because refresh() touches views. Only event type 1 reloads the list,
     * and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        when (event.type) {
            1 -> {
                refresh()
            }
        }
    }

    /**
     * Called only after a refresh result, so it switches the grid and the empty view based on the
     * first page.
     */
    fun showEmptyState(show: Boolean) {
        if (show) {
            mBind.ryCharacter.visibility = View.GONE
            mBind.noContent.emptyView.visibility = View.VISIBLE
        } else {
            mBind.ryCharacter.visibility = View.VISIBLE
            mBind.noContent.emptyView.visibility = View.GONE
        }
    }
}
