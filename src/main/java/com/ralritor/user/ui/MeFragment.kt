/*
 * Runs the signed-in user's profile screen: a header with avatar and name, membership entries, and
 * a four-page tab pager of CharacterFragment pages. Clicks set up in init open other screens by
 * route, open the price web page, or show the usage dialog. refreshUser runs on resume and when
 * the fragment is shown again, but only if the user is logged in. The ownUserInfoDetail observer
 * then caches the result, runs any pending action and fills the header.
 */
package com.ralritor.user.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.MessageUsageDetailBindDialog
import com.ralritor.user.R
import com.ralritor.user.adapter.FragmentsAdapter
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.MeFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeFragment : BaseVMFragment<MeFragmentBinding>() {

    private val viewModelLazy by viewModel<UserViewModel>()

    override fun getLayoutID() = R.layout.fragment_me

    override fun init() {
        mBind.layoutRole.userName.setOnClickWithDelayDefault {
            //用户名称，头像
            ARouter.getInstance().build("/rush_user/ui/EditUserActivity")
                .navigation()
        }

        mBind.layoutRole.settingIcon.setOnClickWithDelayDefault {
            //设置
            ARouter.getInstance().build("/rush_user/ui/SettingsActivity")
                .navigation()
        }

        mBind.layoutMembers.upgradeText.setOnClickWithDelayDefault {
            openSinglePriceWeb()
        }
        //消息广告
        mBind.layoutMembers.vipTopLayout.setOnClickWithDelayDefault {
            openSinglePriceWeb()
        }
        //消息用量
        mBind.layoutMembers.vipBottomLayout.setOnClickWithDelayDefault {
            // Cached info opens the dialog at once. Otherwise action is set to 1 so the observer
            // opens it after the refresh. If the user is not logged in, no fetch starts, and
            // action stays 1 until a later successful fetch.
            userInfo?.let {
                //如果用户已经存在，直接弹出详情
                showUsageDetailDialog(it)
            } ?: run {
                //否则刷新用户信息，刷新之前设置 action = 1 ，刷新完成之后显示
                action = 1
                refreshUser()
            }
        }
        setupTabs()
    }

    override fun observe() {
        getUserViewModel().ownUserInfoDetail
            .observe(this, object : BaseStateObserver<UserInfoDetail>(null) {
                override fun getRespDataSuccess(it: UserInfoDetail) {
                    // With selectId null or empty, setupTabs is called again. It returns at once
                    // when the tabs already exist. Otherwise the first page's onResume is called
                    // directly so that page can refresh.
                    if (selectId == null || "" == selectId) {
                        setupTabs()
                    } else {
                        if (tabFragments.isNotEmpty()) {
                            tabFragments[0].onResume()
                        }
                    }

                    // Caching here lets later usage clicks skip the network round trip.
                    userInfo = it
                    //检查执行动作
                    when (action) {
                        // action is cleared before the dialog is shown, so the next refresh from
                        // onResume or onHiddenChanged does not open it again.
                        1 -> {
                            //显示详情弹窗
                            action = 0
                            showUsageDetailDialog(it)
                        }

                        else -> {}
                    }
                    mBind.layoutRole.headIcon
                        .loadImageRounded(it.userAvatar, 90)
                    mBind.layoutRole.userName.text = it.userName
                    onVipTypeChanged(it.userVipType)
                }
            })
    }

    /**
     * Stays null until the first successful fetch, and is only ever replaced, never cleared.
     */
    private var userInfo: UserInfoDetail? = null

    /**
     * 0 无操作
     * 1 查看用量
     */
    private var action = 0

    /**
     * 重新显示时刷新用户信息
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // A fragment switched with hide/show gets this callback rather than onResume, so both
        // paths call refreshUser.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshUser()
        }
    }

    /**
     * vip 类型变化时的回调，目前无操作
     */
    private fun onVipTypeChanged(type: Int) {
    }

    override fun onResume() {
        super.onResume()
        refreshUser()
    }

    private fun refreshUser() {
        //如果已经登录，则刷新用户信息
        if (KVUtil.isUserLogin()) getUserViewModel().fetchOwnUserInfoDetail()
    }

    private fun getUserViewModel(): UserViewModel {
        return viewModelLazy
    }

    private var selectId: String? = null

    private var tabFragments = emptyArray<Fragment>()

    private var pagerAdapter: FragmentsAdapter? = null

    private fun setupTabs() {
        // Guards against building the pager twice, because setupTabs runs from init and from the
        // observer.
        if (tabFragments.isNotEmpty()) return
        // Initial icons by position: 0 uses the selected user_create icon since the first tab
        // starts selected, and positions 1 to 3 use the unselected variants. For example, position
        // 2 gets user_un_collect.
        val resIDS: MutableList<Int> = java.util.ArrayList()
        resIDS.add(R.mipmap.user_create)
        resIDS.add(R.mipmap.user_un_memory)
        resIDS.add(R.mipmap.user_un_collect)
        resIDS.add(R.mipmap.user_un_zan)

        // The index passed to newInstance equals the tab position.
        tabFragments = arrayOf(CharacterFragment.newInstance(0),
            CharacterFragment.newInstance(1),
            CharacterFragment.newInstance(2),
            CharacterFragment.newInstance(3)
        )
        pagerAdapter = FragmentsAdapter(
            tabFragments,
            requireActivity()
        )
        mBind.searchPager.adapter = pagerAdapter
        // A limit of 4 keeps all four pages alive while the user swipes.
        mBind.searchPager.offscreenPageLimit = 4

        // The mediator calls configureTabIcon once per page to set each tab's starting icon.
        TabLayoutMediator(
            mBind.meTabs,
            mBind.searchPager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTabIcon(resIDS, tab, position)
        }.attach()
        // Selection swaps a tab to its selected icon, and unselection swaps it back. Positions
        // outside 0 to 3 keep whatever icon they had.
        mBind.meTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    tab.icon = resources.getDrawable(R.mipmap.user_create)
                } else if (1 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_memory)
                } else if (2 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_collect)
                } else if (3 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_zan)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    tab.icon = resources.getDrawable(R.mipmap.user_un_create)
                } else if (1 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_un_memory)
                } else if (2 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_un_collect)
                } else if (3 == position) {
                    tab.icon = resources.getDrawable(R.mipmap.user_un_zan)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun configureTabIcon(iconList: List<Int>, tab: TabLayout.Tab, position: Int) {
        // position must be below iconList.size, which holds here because four icons match four
        // pages.
        tab.icon = resources.getDrawable(iconList[position])
    }

    /**
     * 显示用量详情
     */
    fun showUsageDetailDialog(userInfoDetail: UserInfoDetail) {
        // The dialog reads the detail from its arguments under key "info", and the tag names the
        // fragment in childFragmentManager.
        val fragment = MessageUsageDetailBindDialog()
        val args = Bundle()
        args.putParcelable("info", userInfoDetail)
        fragment.arguments = args
        fragment.showDialog(childFragmentManager, "messageUsageDetailBindDialog")
    }
}
