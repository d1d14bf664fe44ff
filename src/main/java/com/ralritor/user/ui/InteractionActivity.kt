/*
 * Shows a user's chat, favourite and like totals. init reads an optional "user_id" extra: if it is
 * present and non-empty, CommonViewModel fetches that user's info; otherwise UserViewModel fetches
 * the detail through its own-detail call. observe() registers one observer on each view model's
 * result, even though init starts only one of the two fetches. Each observer shows a loading
 * dialog when the request starts, hides it when the request ends, and passes a successful
 * UserInfoDetail to showCounts.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import app.databinding2.InteractionBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.OtherUserInfoReq
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/rush_user/ui/InteractionActivity")
class InteractionActivity : BaseActivity<InteractionBinding>()  {

    private val userViewModel by viewModel<UserViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Stays null when the extra is absent, and isEmpty treats null and an empty string the same
     * way.
     */
    private var userId : String? = null

    override fun getLayoutID(): Int = R.layout.activity_interaction
    @SuppressLint("SetTextI18n")
    override fun init() {
        userId = intent.getStringExtra("user_id")

        mBind.toolbar.setOnBackClickListener {
            finish()
        }

        // 如果userId不为空，则表示是其他人，获取的对方信息
        if (!TextUtils.isEmpty(userId)) {
            // isEmpty returned false here, so userId is non-null and the non-null assertion holds.
            commonViewModel.fetchOtherUserInfo(OtherUserInfoReq(userId!!))
        } else{
            userViewModel.fetchOwnUserInfoDetail()
        }
    }

    // The text views named chats, likes and favourites show those totals of the fetched info.
    private fun showCounts(info: UserInfoDetail) {
        // The order is firstText for chats, secondText for favourites and thirdText for likes,
        // which differs from the line order below.
        mBind.firstText.text = info.chatCount.toString()
        mBind.thirdText.text = info.likeCount.toString()
        mBind.secondText.text = info.favoriteCount.toString()
    }

    override fun observe() {
        // This observer receives data only when init took the other-user branch.
        commonViewModel.otherUserInfoState.observe(this,object : BaseStateObserver<UserInfoDetail>(){
            override fun getRespDataSuccess(userInfoDetail: UserInfoDetail) {
                dismissLoadingDialog()
                showCounts(userInfoDetail)
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
            override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                dismissLoadingDialog()
            }
        })

        // This observer receives data only when init found no user id.
        userViewModel.ownUserInfoDetail.observe(this, object :BaseStateObserver<UserInfoDetail>(){
            override fun getRespDataSuccess(userInfoDetail: UserInfoDetail) {
                dismissLoadingDialog()
                showCounts(userInfoDetail)
            }
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
            override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                dismissLoadingDialog()
            }
        })
    }

}
