/*
 * Shows another user's profile: it fetches their details by the "user_id" argument, fills the
 * header (avatar, name, counts, follow button) and hosts two tabbed OtherCreateFragment pages.
 * Header clicks either send report, block, follow or unfollow requests through UserViewModel, or
 * open dialogs and ARouter routes; observe() reacts to each LiveData result by toggling the
 * loading dialog and updating views. userId is set in init, userInfoDetail arrives with the
 * profile, and reportCallback is stored on a report click and used once the report configs arrive.
 * The profile is fetched again on every onResume.
 */
package com.ralritor.user.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.OtherUserInfoReq
import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.chat.R as ChatR
import com.ralritor.user.adapter.FragmentsAdapter
import com.ralritor.user.bean.UserBackReq
import com.ralritor.user.bean.UserOperateReq
import com.ralritor.user.bean.UserReportReq
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.FragmentOtherUserBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherUserFragment : BaseVMFragment<FragmentOtherUserBinding>(){
    /**
     * Stays null until the first profile success, so follow clicks do nothing before then and
     * sharing falls back to an empty name.
     */
    private var userInfoDetail: UserInfoDetail? = null

    private var tabAdapter: FragmentsAdapter? = null
    private var userId: String? = null
    /**
     * Replaced on each report click; the config observer calls it with the comma-joined reasons
     * and the free text.
     */
    private var reportCallback: ((String, String) -> Unit)? = null

    private val commonViewModel: CommonViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()


    override fun getLayoutID(): Int {
        return R.layout.fragment_other_user
    }


    override fun init() {
        // Dismissed by the profile observer's success or end callback.
        showLoadingDialog(false)
        // Null when the fragment was made without the "user_id" argument; then no profile is
        // fetched and every userId-guarded button does nothing.
        userId = arguments?.getString("user_id")
        loadUserInfo(userId)
        mBind.roleOtherInclude.clReport.setOnClickWithDelayDefault {
            // Reason comes first and text second here, but UserReportReq receives them as id,
            // text, reason.
            val callBackResult: (String, String) -> Unit = { reportReason, reportText ->
                userId?.let { userViewModel.userReport(UserReportReq(it, reportText, reportReason)) }
            }
            reportCallback = callBackResult
            // The configs result opens the report dialog in observe(), so the callback has to be
            // stored before this request.
            userViewModel.getReportConfigs(1)
        }
        mBind.roleOtherInclude.clBlock.setOnClickWithDelayDefault {
            //Block
            userId?.let { it ->
                BaseDialogHelper.showBlockUserDialog(requireActivity(),1){
                    // Sent only after the user confirms in the dialog; a successful block finishes
                    // the host activity.
                    userViewModel.addBlock(UserBackReq(1, it))
                }
            }

        }
        mBind.roleOtherInclude.clShare.setOnClickWithDelayDefault {
            //分享
            userId?.let {
                BaseDialogHelper.showShareProfileDialog(requireActivity(), it,1, userInfoDetail?.userName ?: "")}
        }
        mBind.roleOtherInclude.clFollowers.setOnClickWithDelayDefault {
            // Followers (0) and following (1) share one route and pass no user id.
            ARouter.getInstance().build("/rush_user/ui/FollowersActivity").withInt("type_name", 0).navigation()
        }
        mBind.roleOtherInclude.clFollowing.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/FollowersActivity").withInt("type_name", 1).navigation()
        }
        mBind.roleOtherInclude.clInteractions.setOnClickWithDelayDefault {
           //跳转到互动页面
            userId?.let {
                ARouter.getInstance().build("/rush_user/ui/InteractionActivity")
                .withString("user_id", it).navigation()
            }
        }
        mBind.roleOtherInclude.follow.setOnClickWithDelayDefault {
            userInfoDetail?.let {
                // The button's text holds the follow state that the profile and the follow results set.
                if (mBind.roleOtherInclude.follow.text == getString(R.string.user_following)) userViewModel.cancelFollowUser(UserOperateReq(it.userId))
                else userViewModel.userFollowUser(UserOperateReq(it.userId))
            }
        }
        // Builds the tabs once; later calls return early because fragments is no longer empty.
        setupViewPager()
    }
    /**
     * A null id sends no request, leaving the header unfilled.
     */
    fun loadUserInfo(userId:String?){
        userId?.let {
            val userInfoReq=OtherUserInfoReq(userId)
            commonViewModel.fetchOtherUserInfo(userInfoReq)
        }
    }

    override fun observe() {
        userViewModel.reportConfigList.observe(this, object : BaseStateObserver<List<ReportConfig>>() {
            override fun getRespDataSuccess(it: List<ReportConfig>) {
                // Selected reasons are joined with commas, so ["spam", "abuse"] becomes
                // "spam,abuse".
                BaseDialogHelper.showReportDialog(requireActivity(), it) { reasons, more -> reportCallback?.invoke(reasons.joinToString(","), more) }
            }
        })
        userViewModel.blockUserResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(value: Boolean) {
                dismissLoadingDialog()
                showMsg(getString(R.string.user_block_success))
                // The profile of a blocked user is not shown further; the whole activity closes.
                requireActivity().finish()
            }
        })
        userViewModel.reportResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(value: String) {
                dismissLoadingDialog()
                showMsg(getString(R.string.user_report_successfully))
            }
        })
        userViewModel.cancelFollowResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(value: Boolean) {
                dismissLoadingDialog()
                // Restores the unfollowed look, using the same text, drawable and colour the
                // profile uses when follow is false.
                mBind.roleOtherInclude.follow.text= getString(R.string.user_follow)
                mBind.roleOtherInclude.follow.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                mBind.roleOtherInclude.follow.setTextColor(Color.parseColor("#ffffff"))
                // The count comes from the displayed text rather than the model, e.g. "12" becomes
                // "11"; "0" and empty text stay as they are.
                val followersCountOther=mBind.roleOtherInclude.followersCount.text.toString()
                if(!TextUtils.isEmpty(followersCountOther)){
                    if(Integer.parseInt(followersCountOther)>0){
                        val followersCount=Integer.parseInt(followersCountOther)-1
                        mBind.roleOtherInclude.followersCount.text=followersCount.toString()
                    }

                }
            }
        })
        userViewModel.followUserResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(value: Boolean) {
                dismissLoadingDialog()
                // Switches to the following look, matching the profile's follow == true styling.
                mBind.roleOtherInclude.follow.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                mBind.roleOtherInclude.follow.setTextColor(Color.parseColor("#FF7D80AD"))
                mBind.roleOtherInclude.follow.text= getString(R.string.user_following)
                val followersCountOther=mBind.roleOtherInclude.followersCount.text.toString()
                if(!TextUtils.isEmpty(followersCountOther)){
                    // Adds one to the displayed count, e.g. "12" becomes "13"; empty text is left
                    // alone.
                    val followersCount=Integer.parseInt(followersCountOther)+1
                    mBind.roleOtherInclude.followersCount.text=followersCount.toString()
                }
            }
        })
        commonViewModel.otherUserInfoState.observe(this, object : BaseStateObserver<UserInfoDetail>(null) {
            // Left empty so that the background reload in onResume shows no loading dialog.
            override fun getRespDataStart() {

            }

            override fun getRespDataSuccess(it: UserInfoDetail) {
                dismissLoadingDialog()
                // With an id, the tabs were already built in init, so the first page is told to
                // refresh; otherwise the tabs are built here.
                if (userId?.isNotEmpty() == true) {
                    if (fragments.isNotEmpty()) {
                        fragments[0].onResume()
                    }
                }else{
                    setupViewPager()
                }
                // Stored before the follow button can act on it.
                userInfoDetail=it
                mBind.roleOtherInclude.ivHead.loadImageRounded(it.userAvatar,90)
                mBind.roleOtherInclude.userName.text=it.userName
                mBind.roleOtherInclude.followersCount.text=it.followersCount.toString()
                mBind.roleOtherInclude.following.text=it.followingCount.toString()
                // The follow flag picks text, background and text colour together; the follow
                // button's click handler reads this text back.
                mBind.roleOtherInclude.follow.text = getString(if (it.follow) R.string.user_following else R.string.user_follow)
                mBind.roleOtherInclude.follow.setBackgroundResource(if (it.follow) com.ralritor.common.R.drawable.shape_20_ff2f3255 else com.ralritor.common.R.drawable.shape_20_fff75ced)
                mBind.roleOtherInclude.follow.setTextColor(Color.parseColor(if (it.follow) "#FF7D80AD" else "#ffffff"))

            }

            override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                dismissLoadingDialog()
            }
        })

    }

    /**
     * Reloads the profile each time the fragment resumes, so counts and follow state are refreshed
     * after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo(userId)
    }


    /**
     * Empty until setupViewPager fills it; its emptiness is what marks the tabs as unbuilt.
     */
    private var fragments: Array<Fragment> = arrayOf()
    private fun setupViewPager() {
        if (fragments.isNotEmpty()) {
            return
        }
        // Tab 0 starts with the selected create icon and tab 1 with the unselected memory icon;
        // the listener below swaps icons as selection changes.
        val tabTitleIcon = arrayListOf<Int>()
        tabTitleIcon.add(R.mipmap.user_create)
        tabTitleIcon.add(R.mipmap.user_un_memory)
        fragments =
            arrayOf(
                OtherCreateFragment.newInstance(0,userId),
                OtherCreateFragment.newInstance(1,userId)
              )
        // The adapter is built against the activity, not this fragment.
        tabAdapter = FragmentsAdapter(fragments, requireActivity())
        mBind.searchPager.adapter = tabAdapter
        mBind.searchPager.offscreenPageLimit = 4
        val titles = intArrayOf(ChatR.string.profile_tab_characters, ChatR.string.profile_tab_memories)
        // Position indexes both the icon list and the title array, each holding two entries for
        // the two pages.
        TabLayoutMediator(mBind.meTabLayout, mBind.searchPager) { tab, position ->
            tab.icon = resources.getDrawable(tabTitleIcon[position])
            tab.setText(titles[position])
        }.attach()
        // Only positions 0 and 1 are handled; a selected tab gets the filled icon and an
        // unselected one the outlined icon.
        mBind.meTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        tab.icon = resources.getDrawable(R.mipmap.user_create)
                    }
                    1 -> {
                        tab.icon = resources.getDrawable(R.mipmap.user_memory)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        tab.icon = resources.getDrawable(R.mipmap.user_un_create)
                    }
                    1 -> {
                        tab.icon = resources.getDrawable(R.mipmap.user_un_memory)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    companion object {
        /**
         * Stores the id under "user_id", the key init reads back.
         */
        fun newInstance(userId: String?): OtherUserFragment {
            val fragment=OtherUserFragment()
            val bundle=Bundle()
            bundle.putString("user_id",userId)
            fragment.arguments=bundle
            return fragment
        }
    }
}
