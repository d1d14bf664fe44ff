/*
 * Runs the email code-login screen. It reads the address from the launching intent and asks the
 * view model to send a code right away, and again whenever resend is tapped. The typed code is
 * submitted from either the login button or the keyboard's Done action. Results come back through
 * view model LiveData observed in observe(): the send state toggles the loading dialog, and a
 * successful login stores the session in KVUtil and then either asks for interests or opens the
 * home screen. A countdown swaps the hint text with the resend link, and the login button's look
 * follows the code field through a 100 ms debounce.
 */
package com.ralritor.user.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.hideKeyboard
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Extension
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.user.R
import com.ralritor.user.bean.EmailLoginReq
import com.ralritor.user.bean.SendEmailCodeReq
import com.ralritor.user.bean.UserInterestedReq
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.EmailVerificationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/rush_user/ui/EmailVerificationActivity")
class EmailVerificationActivity : BaseActivity<EmailVerificationBinding>() {
    /**
     * Koin-provided view model. Its LiveData fields feed every observer registered in observe().
     */
    private val viewModelLazy: UserViewModel by viewModel()
    /**
     * Address from the "user_email" extra. When it is null, every send and login call is skipped,
     * because each one is wrapped in email?.run.
     */
    private var email: String? = null
    /**
     * Pending button-style update. Each text change replaces it, so only the last change within
     * 100 ms takes effect.
     */
    private var debounceJob: Job? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_email_verification
    }

    /**
     * Changes only the text colour and background, not clickability, so the login handler still
     * checks for a blank code itself.
     */
    private fun setLoginButtonEnabled(enabled: Boolean) {
        if (enabled) {
            mBind.login.setTextColor(Color.parseColor("#ffffff"))
            mBind.login.setBackgroundResource(com.ralritor.common.R.drawable.shape_email_login)
        } else {
            mBind.login.setTextColor(Color.parseColor("#6B6D83"))
            mBind.login.setBackgroundResource(com.ralritor.common.R.drawable.shape_email_login_un)
        }
    }

    override fun init() {
        val email1 = intent.getStringExtra("user_email")
        email = email1
        // The label is set only when an address was passed; otherwise the layout's own text stays.
        if (email1 != null) {
            mBind.email.text = getString(R.string.user_send_code, email1)
        }
        // Enlarges the back button's touch target by 16 dp.
        mBind.btBack.expandTouchArea(Extension.dp2px(16))
        mBind.btBack.setOnClickWithDelayDefault {
            finish()
        }
        // Requests a code as soon as the screen opens, so the user need not tap resend first.
        email?.run { viewModelLazy.sendLoginUserCodeByEmail(SendEmailCodeReq(this)) }
        mBind.resend.setOnClickWithDelayDefault {
            email?.run { viewModelLazy.sendLoginUserCodeByEmail(SendEmailCodeReq(this)) }
        }
        mBind.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateDebounced(s.toString())
            }
        })
        // Makes the keyboard offer a Done action, which the listener below handles. With
        // horizontal scrolling off and no line limit, long input wraps.
        with(mBind.codeEdit) {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
        }

        mBind.codeEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A blank code consumes Done without feedback, unlike the button, which shows a
                // prompt. Returning true marks the action as handled here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val code = mBind.codeEdit.text.toString()
                    if (code.isBlank()) {
                        return true
                    }
                    hideKeyboard(mBind.codeEdit)
                    email?.run {
                        viewModelLazy.loginByEmailAuthCode(EmailLoginReq(code, this))
                    }
                    return true
                }
                // Any other editor action is left to default handling.
                return false
            }
        })


        mBind.login.setOnClickWithDelayDefault {
            val code = mBind.codeEdit.text.toString()
            if (code.isBlank()) {
                showMsg(getString(R.string.user_please_input_verification_code))
                return@setOnClickWithDelayDefault
            }
            email?.run {
                viewModelLazy.loginByEmailAuthCode(EmailLoginReq(code, this))
            }
        }
    }

    /**
     * Each call cancels the previous job. For example, typing "1", "12" and "123" within 100 ms
     * applies only the state for "123".
     */
    private fun updateDebounced(input: String) {
        debounceJob?.cancel() // 取消上一次任务
        // Runs on the main dispatcher because it changes views.
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            delay(100L) // 100 毫秒延迟
            if (input.isBlank()) {
                setLoginButtonEnabled(false)
            } else {
                setLoginButtonEnabled(true)
            }
        }
    }

    override fun observe() {
        // Receives the result of updateUserInterested, which is triggered from the interest dialog
        // after login.
        viewModelLazy.userInfoDetail.observe(this, InterestSaveObserver())
        viewModelLazy.sendEmailCodeResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // The loading dialog is closed here and also in the success callback.
            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespSuccess() {
                dismissLoadingDialog()
                showMsg(getString(R.string.user_send_success))
            }
        })
        viewModelLazy.userLoginInfo.observe(this, object : BaseStateObserver<UserLoginInfo>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<UserLoginInfo>) {
                dismissLoadingDialog()
                // Any response code other than 200 reports a failed email login to EyeSDK.
                if (value.code != 200) EyeSDK.loginFail("Email")
            }

            override fun getRespDataSuccess(it: UserLoginInfo) {
                dismissLoadingDialog()
                showMsg(getString(R.string.user_login_success))
                // Stores the session fields, including the token as "user_cookie", before anything
                // else reads them.
                KVUtil.put("user_login", true)
                KVUtil.put("user_id", it.userId)
                KVUtil.put("user_name", it.userName)
                KVUtil.put("user_email", it.email)
                KVUtil.put("user_head", it.userAvatar)
                KVUtil.put("user_cookie", it.token)
                KVUtil.put("unfiltered", it.unfiltered)
                EyeSDK.loginSuccess(it.userId, it.userName, "email")
                // An empty or null interestStyle means interests are unset. The user then picks
                // gender and style in a dialog, and InterestSaveObserver handles the save.
                // Otherwise the screen closes and goes straight to home.
                if (TextUtils.isEmpty(it.interestStyle)) {
                    BaseDialogHelper.showChooseSexDialog(this@EmailVerificationActivity) { interestGender, interestStyle ->
                        viewModelLazy.updateUserInterested(
                            UserInterestedReq(
                                interestStyle, interestGender
                            )
                        )
                    }
                } else {
                    finish()
                    ARouter.getInstance().build("/app/ui/HomeActivity").navigation()
                    // Posts the unfiltered flag without an interest gender, since none was chosen
                    // here.
                    EventBus.getDefault().post(EventEntity(1, it.unfiltered))
                }
            }
        })

        viewModelLazy.countdown.observe(
            this
        ) { integer ->
            if (integer == 0) {
                mBind.hintText.visibility = View.GONE
                mBind.resend.visibility = View.VISIBLE
            } else {
                mBind.hintText.visibility = View.VISIBLE
                mBind.resend.visibility = View.GONE
                mBind.hintText.text = getString(R.string.user_seconds, integer)
            }
        }
    }

    /**
     * Finishes the post-login interest flow and opens the home screen once the save succeeds.
     */
    private inner class InterestSaveObserver :
        BaseStateObserver<UserInfoDetail>(null, 1) {
        override fun getRespDataStart() {
            showLoadingDialog(false)
        }

        override fun getRespDataSuccessWithMsg(it: UserInfoDetail, msg: Any?) {
            dismissLoadingDialog()
            showMsg(getString(R.string.user_save_success))
            // The cast assumes the view model hands the request back as msg, and it throws if msg
            // is anything else. Its interestGender goes into the home event.
            val req = msg as UserInterestedReq
            finish()
            ARouter.getInstance().build("/app/ui/HomeActivity").navigation()
            EventBus.getDefault().post(EventEntity(1, it.unfiltered, req.interestGender))
        }

        override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
            dismissLoadingDialog()
        }
    }

}
