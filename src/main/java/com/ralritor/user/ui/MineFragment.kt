/*
 * Builds the signed-in user's own profile screen: a header with avatar and name, a membership
 * card, and three tabbed character lists. init wires the click handlers and joins a ViewPager2 to
 * a TabLayout. observe subscribes to the user-info, privilege and cancel-subscription results.
 * refreshUserData starts the user-info and privilege fetches when the fragment resumes or is shown
 * again while logged in. Privilege responses pass through PrivilegeObserver, which caches them in
 * userPrivilege and then either fills the card or, for a menu-triggered fetch, opens the renewal
 * dialog that showRenewalDialog chooses.
 */
package com.ralritor.user.ui

import app.databinding2.FragmentMineBinding
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserPrivilege
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.openAppBonusWeb
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.extension.openWebWithOptionsDefault
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Constants
import com.ralritor.common.util.DateFormatUtils
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.Extension.dp2px
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.TextViewUtil
import com.ralritor.user.R
import com.ralritor.chat.R as ChatR
import com.ralritor.user.adapter.FragmentsAdapter
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.user.widget.PopMore
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : BaseVMFragment<FragmentMineBinding>() {

    /**
     * Supplies the own-profile detail and the cancel-subscription result, each observed in
     * observe.
     */
    private val userViewModel by viewModel<UserViewModel>()

    /**
     * Supplies the privilege data; the same LiveData feeds both the card refresh and the renewal
     * dialog.
     */
    private val commonViewModel by viewModel<CommonViewModel>()

    private var pagerAdapter: FragmentsAdapter? = null

    /**
     * Latest privilege response, set by PrivilegeObserver; while null, the unsubscribe menu item
     * must fetch before it can show a dialog.
     */
    private var userPrivilege: UserPrivilege? = null

    /**
     * Replaced on every successful own-profile response.
     */
    private var userInfoDetail: UserInfoDetail? = null

    /**
     * Holds three pages, matching the three icons and three titles built in init, so each tab
     * position indexes all three arrays.
     */
    private var fragments = emptyArray<Fragment>()
    override fun getLayoutID(): Int = R.layout.fragment_mine

    override fun init() {
        // Paints the level name with the VIP gradient at start-up; PrivilegeObserver applies the
        // same gradient again after it sets new text.
        TextViewUtil.setTextColorGradient(
            mBind.membersLayout.shipNameText,
            R.color.vip_start_color,
            R.color.vip_end_color
        )
        mBind.roleLayout.userInfoLayout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/EditUserActivity").navigation()
        }

        mBind.roleLayout.settingIcon.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/SettingsActivity").navigation()
        }
        // The upgrade text and the top VIP area share this action, so both report the same pay
        // source.
        mBind.membersLayout.upgradeText.setOnClickWithDelayDefault {
            openSinglePriceWeb()
            EyeSDK.entryPaySource(2)
        }
        // Enlarges the small "more" icon's hit area by 16 dp before it gets its click handler.
        mBind.membersLayout.userMore.expandTouchArea(16.dp2px())
        mBind.membersLayout.userMore.setOnClickWithDelayDefault {
            PopMore.Builder(requireContext())
                .setView(mBind.membersLayout.userMore)
                .setPopTopOnClick(object : PopMore.PopTopOnClick {
                    // Uses the cached privilege if one exists; otherwise it fetches with 1, and
                    // PrivilegeObserver opens the dialog once the data arrives.
                    override fun unSubscribeOnclick() {
                        if (userPrivilege != null) {
                            showRenewalDialog(userPrivilege!!)
                        } else {
                            commonViewModel.fetchUserPrivilege(1)
                        }
                    }

                    override fun attentionOnclick() {
                        BaseDialogHelper.showMsgDetailDialog(
                            requireActivity(),
                            getString(R.string.attention_title),
                            getString(R.string.attention_des)
                        )
                    }
                }).show()
        }
        mBind.membersLayout.vipTopLayout.setOnClickWithDelayDefault {
            openSinglePriceWeb()
            EyeSDK.entryPaySource(2)
        }
        mBind.membersLayout.vipBottomLayout.setOnClickWithDelayDefault {
            openAppBonusWeb()
        }

        // Tab 0 starts with its active icon because it is the selected page at first; tabs 1 and 2
        // start with their inactive icons.
        val iconList = arrayListOf<Int>()
        iconList.add(R.mipmap.user_c_create_active)
        iconList.add(R.mipmap.user_un_zan)
        iconList.add(R.mipmap.user_un_collect)
        fragments = arrayOf(
            CharacterFragment.newInstance(0),
            MyCharacterFragment.newInstance(3),
            MyCharacterFragment.newInstance(2)
        )
        pagerAdapter = FragmentsAdapter(fragments, requireActivity())
        mBind.searchPager.adapter = pagerAdapter
        // A limit of 3 covers all three pages, so none is destroyed while the user swipes between
        // tabs.
        mBind.searchPager.offscreenPageLimit = 3
        val titles = intArrayOf(ChatR.string.me_tab_created, ChatR.string.me_tab_liked, ChatR.string.me_tab_collected)
        // The mediator sets each tab's starting icon and title by position. After that, the
        // selection listener below swaps the icons.
        TabLayoutMediator(mBind.meTab, mBind.searchPager) { tab, position ->
            tab.setIcon(resources.getDrawable(iconList[position]))
            tab.setText(titles[position])
        }.attach()

        val tabLayout = mBind.meTab

        // Keeps each tab's icon in step with its selection: a selected tab shows its active icon
        // and an unselected one shows the inactive one, for positions 0 to 2.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_c_create_active))
                } else if (1 == position) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_zan))
                } else if (2 == position) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_collect))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_c_create))
                } else if (1 == position) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_un_zan))
                } else if (2 == position) {
                    tab.setIcon(resources.getDrawable(R.mipmap.user_un_collect))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Called by PrivilegeObserver with the new vipType at the end of each card refresh.
     */
    fun onVipTypeChanged(vipType: Int) {
        // Intentionally empty.
    }

    override fun observe() {
        // The fragment's view is the lifecycle owner; a hidden fragment stays started, so this
        // observer stays active while the fragment is hidden.
        userViewModel.cancelSubscriptionResult.observe(viewLifecycleOwner, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespSuccess() {
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
        })
        // On success, caches the detail and shows the avatar rounded with radius 90 next to the
        // user name.
        userViewModel.ownUserInfoDetail.observe(this,
            object : BaseStateObserver<UserInfoDetail>(null) {
                override fun getRespDataSuccess(it: UserInfoDetail) {
                    userInfoDetail = it
                    mBind.roleLayout.headIcon.loadImageRounded(it.userAvatar, 90)
                    mBind.roleLayout.userName.text = it.userName
                }
            })
        // Also owned by the fragment's view, so a menu-triggered fetch can still open the dialog
        // while the fragment is hidden.
        commonViewModel.userPrivilege.observe(
            viewLifecycleOwner, PrivilegeObserver(this)
        )
    }

    /**
     * A fragment that is shown or hidden does not get onResume, so showing it again also reloads
     * the data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshUserData();
        }
    }

    override fun onResume() {
        super.onResume()
        if (KVUtil.isUserLogin()) {
            refreshUserData()
        }
    }

    /**
     * Starts both fetches without a command argument, so PrivilegeObserver updates the card rather
     * than opening the dialog.
     */
    fun refreshUserData() {
        if (KVUtil.isUserLogin()) {
            userViewModel.fetchOwnUserInfoDetail()
            commonViewModel.fetchUserPrivilege()
        }
    }


    /**
     * Maps levels 1 to 3 to string resources; any other value, such as 0, gives the literal "Free
     * Plan".
     */
    fun getVipLevelName(level: Int) = when (level) {
        1 -> getString(R.string.vip_standard)
        2 -> getString(R.string.vip_premium)
        3 -> getString(R.string.vip_deluxe)
        else -> "Free Plan"
    }

    /**
     * If renewalEnable is 1, pay type 12 opens a confirm dialog whose positive action opens
     * UN_SUBSCRIBE_URL, type 13 calls cancelSubscription at once, and any other type does nothing.
     * If renewalEnable is not 1, only an informational dialog with an OK button appears.
     */
    fun showRenewalDialog(userPrivilege: UserPrivilege) {
        if (userPrivilege.renewalEnable == 1) { // 可以退
            if (12 == userPrivilege.renewalPayType) { // 网页支付
                BaseDialogHelper.showNormalDialog(
                    requireActivity(),
                    getString(com.ralritor.widget.R.string.unsubscribe_title), getString(com.ralritor.widget.R.string.unsubscribe_des),
                    getString(com.ralritor.widget.R.string.confirm_next), getString(com.ralritor.widget.R.string.cancel), null, {
                        requireActivity().openWebWithOptionsDefault(Constants.UN_SUBSCRIBE_URL)
                    }
                )
            } else if (13 == userPrivilege.renewalPayType) {  // APP内付
                userViewModel.cancelSubscription()
            }
        } else {
            BaseDialogHelper.showNormalDialog(
                requireActivity(),
                getString(com.ralritor.widget.R.string.unsubscribe_title), getString(com.ralritor.widget.R.string.unsubscribe_un_des),
                getString(com.ralritor.widget.R.string.confirm_ok), null,
                null,
                {
                }
            )
        }

    }

    /**
     * A nested class holding an explicit fragment reference; inside Kotlin's outer class it can
     * still reach the fragment's private userPrivilege and mBind.
     */
    class PrivilegeObserver(private val fragment: MineFragment) :
        BaseStateObserver<UserPrivilege>(null, 1) {
        /**
         * Always updates the cache first. A cmd of 1, the value the menu passes to
         * fetchUserPrivilege, opens the renewal dialog; any other cmd redraws the membership card.
         */
        override fun getRespDataSuccessWithMsg(it: UserPrivilege, cmd: Any?) {
            fragment.userPrivilege = it
            if (1 == cmd as Int) {
                fragment.showRenewalDialog(it)
            } else {
                // Sets the level name, reapplies the gradient, and formats nextMsgQuotaResetTime,
                // read as a Long timestamp, into the renewal line.
                fragment.mBind.membersLayout.shipNameText.text = fragment.getVipLevelName(it.vipType)
                TextViewUtil.setTextColorGradient(
                    fragment.mBind.membersLayout.shipNameText,
                    R.color.vip_start_color,
                    R.color.vip_end_color
                )
                // 会员信息
                fragment.mBind.membersLayout.renewalTimeText.text = fragment.getString(
                    R.string.user_renewal,
                    DateFormatUtils.format(it.nextMsgQuotaResetTime.toLong(), "yyyy-MM-dd HH:mm:ss")
                )
                // 会员菜单
                if ("-1" == it.msgQuotaNum) {
                    // A quota of "-1" shows the used count followed by the user_quota string
                    // instead of a number; for example, 5 used gives "5/" plus that text.
                    fragment.mBind.roleLayout.replyText.text = "${it.msgMonthUsedNum}/${
                        fragment.getString(
                            R.string.user_quota,
                        )
                    }"
                } else {
                    // Any other quota is shown as is; for example, 5 used of 100 gives "5/100".
                    fragment.mBind.roleLayout.replyText.text = "${it.msgMonthUsedNum}/${it.msgQuotaNum}"
                }
                // Image usage and coin balance are shown without any special cases.
                fragment.mBind.roleLayout.picReplyText.text = "${it.imgUsedNum}/${it.imgQuotaNum}"
                fragment.mBind.roleLayout.coinText.text = it.coinBalanceNum
                fragment.onVipTypeChanged(it.vipType)
            }
        }
    }
}
