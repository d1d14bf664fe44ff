/*
 * Account screen that shows the current user's avatar, name and email. init sets up back
 * navigation and asks the view model to fetch user info. observe subscribes to the userInfo
 * stream, showing a loading dialog when a request starts and filling the views once a UserInfo
 * arrives.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.UserInfo
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.ActivityAccountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/rush_user/ui/AccountActivity")
class AccountActivity : BaseActivity<ActivityAccountBinding>() {

    /**
     * Koin builds this from userModule, injecting the shared UserRepo.
     */
    private val viewModel by viewModel<UserViewModel>()

    override fun getLayoutID(): Int = R.layout.activity_account

    @SuppressLint("SetTextI18n")
    override fun init() {

        mBind.toolBar.setOnBackClickListener {
            finish()
        }

        viewModel.fetchUserInfo()
    }

    override fun observe() {

        viewModel.userInfo.observe(this, object : BaseStateObserver<UserInfo>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Closes the dialog when the response ends, whatever its content, so it is not left
            // open when no success callback comes.
            override fun getRespDataEnd(value: BaseResp<UserInfo>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(it: UserInfo) {
                dismissLoadingDialog()

                // Avatar URL goes through the shared rounded-image loader extension.
                mBind.ivHead.loadImageRounded(it.userAvatar, 60)

                mBind.userName.text = it.userName
                mBind.email.text = it.email
            }
        })
    }
}
