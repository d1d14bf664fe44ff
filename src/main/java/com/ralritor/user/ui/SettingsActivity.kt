/*
 * Shows the settings screen, where each row opens another screen or a web page and two flows end
 * the session. Logout clears stored login data, sends the user home, and signs out of Google and
 * EyeSDK. Account deletion goes through a confirm dialog to the view model, and LogoutObserver
 * turns its result into a trip to the login screen. observe() wires the view model results, and
 * onResume refreshes the language label.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.openWebPage
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Constants
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.LanguageUtil
import com.ralritor.common.widget.DelAccountBindDialog
import com.ralritor.user.R
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.SettingsBinding
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/rush_user/ui/SettingsActivity")
class SettingsActivity : BaseActivity<SettingsBinding>() {
    /**
     * Koin supplies this UserViewModel. Its deleteAccountResult and imSettingResult are the only
     * LiveData watched, both in observe().
     */
    private val viewModel by viewModel<UserViewModel>()

    //点击回退
    fun onBackClick(view: View) {
        finish()
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_settings
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // The version label is a fixed string, so it has to be edited by hand for each release.
        mBind.bottomText.text = "1.2.1"
        mBind.toolBar.setOnBackClickListener { onBackClick(it) }

        mBind.settingRow6Layout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/LanguageActivity").navigation()
        }

        mBind.settingRow7Layout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/NoticeActivity").navigation()
        }

        mBind.settingRow3Layout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/BlocksActivity").navigation()
        }

        mBind.settingRow2Layout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/AccountActivity").navigation()
        }

        mBind.settingRow1Layout.setOnClickWithDelayDefault {
            openWebPage(Constants.aboutUs, "")
        }

        mBind.settingRow5Layout.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/FollowUsActivity").navigation()
        }

        mBind.settingRow4Layout.setOnClickWithDelayDefault {
            openWebPage(Constants.faqForApp, "")
        }

        mBind.settingRow10Layout.setOnClickWithDelayDefault {
            openWebPage(Constants.termsOfUseForApp, "")
        }

        mBind.settingRow8Layout.setOnClickWithDelayDefault {
            openWebPage(Constants.privacyPolicyForApp, "")
        }

        // Only confirmClick logs out. It clears local login data and sends the user home, then
        // signs out a Google client built with options requesting email, ID, ID token and profile,
        // and finally signs out of EyeSDK.
        mBind.settingRow9Layout.setOnClickWithDelayDefault {
            BaseDialogHelper.showNormalDialog(this,
                getString(com.ralritor.widget.R.string.tips_quit_login),
                "",
                getString(com.ralritor.widget.R.string.confirm),
                getString(com.ralritor.widget.R.string.cancel),
                cancelClick = null,
                confirmClick = {
                    KVUtil.clearLoginInfo()
                    navigateToHome()
                    val signInOptions = GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .requestIdToken(getString(R.string.web_client_id))
                        .requestProfile()
                        .build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(this@SettingsActivity, signInOptions)
                    mGoogleSignInClient.signOut().addOnCompleteListener {
                        // The Google sign-out result is only logged, and navigation has already
                        // happened without waiting for it.
                        logDebug("sign-out")
                    }
                    EyeSDK.signOut()
                })
        }

        mBind.rootLayout.setOnClickWithDelayDefault {
            showDelAccountDialog()
        }

    }

    /**
     * Deletion runs only when the dialog reports onConfirm. The request's outcome arrives through
     * deleteAccountResult, which LogoutObserver handles in observe().
     */
    private fun showDelAccountDialog() {
        val delAccountBindDialog = DelAccountBindDialog()
        delAccountBindDialog.setDeleteAccountListener(object :
            DelAccountBindDialog.OnDeleteAccountListener {
            override fun onConfirm() {
                viewModel.deleteAccount()
            }

        })
        delAccountBindDialog.show(supportFragmentManager, "delAccountBindDialog")
    }

    /**
     * Used by both logout and imSettingResult. It posts EventEntity(1) on the default EventBus for
     * any subscribers, finishes this screen, then opens HomeActivity with home_pos 0.
     */
    private fun navigateToHome() {
        EventBus.getDefault()
            .post(EventEntity(1))
        finish()
        ARouter.getInstance().build("/app/ui/HomeActivity")
            .withInt("home_pos", 0).navigation()
    }

    /**
     * When account deletion succeeds, LogoutObserver sends the user to the login screen. When
     * imSettingResult succeeds, the user goes home. Both paths clear login info first.
     */
    override fun observe() {
        viewModel.deleteAccountResult.observe(this, LogoutObserver())

        viewModel.imSettingResult.observe(this, object : BaseStateObserver<Boolean>(null) {

            // The delivered Boolean is not inspected, so any successful data triggers logout.
            override fun getRespDataSuccess(data: Boolean) {
                onLogout()
            }

            private fun onLogout() {
                KVUtil.clearLoginInfo()
                navigateToHome()
            }
        })
    }

    /**
     * This runs on every resume, so the label shows a language picked in LanguageActivity once the
     * user comes back. The "Bahasa " prefix is stripped before formatting into user_lan_set, so
     * "Bahasa Melayu" becomes "Melayu".
     */
    override fun onResume() {
        super.onResume()
        //当前语言
        val currentLan = LanguageUtil.getCurrentAppLanguage()
        val name = currentLan.replace("Bahasa ", "")
        mBind.titleText.text = getString(R.string.user_lan_set, name)
    }
}
