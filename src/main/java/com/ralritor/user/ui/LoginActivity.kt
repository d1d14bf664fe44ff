/*
 * Drives the sign-in screen, which offers Google, Discord and email entry points that all end in a
 * server login handled by UserViewModel. Google and Discord each launch an external flow with
 * startActivityForResult. onActivityResult then routes the outcome by request code (1001 or 1002)
 * into a viewModel call carrying either a Google ID token or a Discord authorization code. Email
 * input is checked locally and handed to the verification screen by route path instead of logging
 * in here. Login results come back through LiveData observers registered in observe, which store
 * the session in KVUtil and either open home or first ask for an interest choice.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Log
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.hideKeyboard
import com.ralritor.common.extension.isValidEmail
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setClickableSpan
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.ChinaLimit
import com.ralritor.common.util.Constants
import com.ralritor.common.util.Extension
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.user.R
import com.ralritor.user.bean.DiscordLoginReq
import com.ralritor.user.bean.LoginReq
import com.ralritor.user.bean.UserInterestedReq
import com.ralritor.user.viewmodel.UserViewModel
import app.databinding2.ActivityLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.security.SecureRandom
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import org.greenrobot.eventbus.EventBus

/**
 * ARouter looks this screen up by this path string, so any caller must use the same value.
 */
@Route(path = "/rush_user/ui/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Runs once to bind every click and editor listener. The AuthorizationService created here is
     * what the Discord button uses, and onDestroy releases it.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.close.expandTouchArea(Extension.dp2px(16))
        mBind.close.setOnClickWithDelayDefault { finish() }

        // Devices that ChinaLimit.isCnDevice flags get a failure message instead of the Google
        // flow, yet the click is tracked in both cases.
        mBind.googleLogin.setOnClickWithDelayDefault {
            if(ChinaLimit.isCnDevice(this)){
                val message = getString(R.string.user_google_login_failed)
                showMsg(message)
            }else{
                startGoogleSignIn()
            }
            EyeSDK.track("LG_Login_clicked")
        }

        authService = AuthorizationService(this)

        // Starts an OAuth authorization-code request in an AppAuth-managed browser flow; the reply
        // arrives in onActivityResult under request code 1002.
        mBind.disCordLogin.setOnClickWithDelayDefault {
            val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse("https://discord.com/api/oauth2/authorize"),
                Uri.parse("https://discord.com/api/oauth2/token")
            )
            val redirectUri = Uri.parse("com.ralritor.chat://oauth2redirect")
            // Both values are regenerated on every tap, so a retried login never reuses an earlier
            // request's values; state is echoed back in the response and forwarded to the server.
            nonce = generateNonce()
            state = generateNonce()
            // AppAuth's builder also generates a PKCE code verifier by default, which
            // onActivityResult later reads from resp.request and sends along with the code.
            authRequest = AuthorizationRequest.Builder(
                serviceConfig,
                "1250814161802231809",
                "code",
                redirectUri
            )
                .setScopes("identify", "email")
                .setNonce(nonce)
                .setState(state)
                .build()
            val authIntent = authService?.getAuthorizationRequestIntent(authRequest!!)

            startActivityForResult(authIntent!!, 1002)
        }

        // Blank input gets a prompt and invalid input an error. A valid address moves on without
        // any network call from this screen.
        mBind.email.setOnClickWithDelayDefault {
            val emailAddress = mBind.emailInput.text.toString()

            if (emailAddress.isBlank()) {
                val message = getString(R.string.user_please_input_email_address)
                showMsg(message)

                return@setOnClickWithDelayDefault
            }
            // The keyboard is hidden only once there is text, so a blank submission leaves it open
            // for typing.
            hideKeyboard(this, mBind.emailInput)
            if (!emailAddress.isValidEmail()) {
                val message = getString(R.string.user_email_address_is_not_valid)
                showMsg(message)
            } else {
                // The keyboard Done path below applies the same check.
                if(ChinaLimit.isCnDevice(this)){
                    val message = getString(R.string.user_email_login_failed)
                    showMsg(message)
                }else{
                    ARouter.getInstance().build("/rush_user/ui/EmailVerificationActivity")
                        .withString("user_email", emailAddress)
                        .navigation()
                }
                // Tracked for every valid address, whether or not the CN branch blocked
                // navigation.
                EyeSDK.track("LG_Login_clicked")
            }
        }
        // Done as the IME action, together with no horizontal scrolling and unlimited lines, lets
        // a long address wrap onto several lines while the keyboard keeps offering Done.
        mBind.emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE)
        mBind.emailInput.setHorizontallyScrolling(false)
        mBind.emailInput.setMaxLines(Int.MAX_VALUE)
        mBind.emailInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val emailAddress = mBind.emailInput.text.toString()

                // Unlike the button, a blank Done is swallowed silently: returning true consumes
                // the action without a message and without hiding the keyboard.
                if (emailAddress.isBlank()) {
                    return@setOnEditorActionListener true
                }
                hideKeyboard(this, mBind.emailInput)
                if (!emailAddress.isValidEmail()) {
                    val message = getString(R.string.user_email_address_is_not_valid)
                    showMsg(message)
                } else {
                    if(ChinaLimit.isCnDevice(this)){
                        val message = getString(R.string.user_email_login_failed)
                        showMsg(message)
                    }else{
                        ARouter.getInstance().build("/rush_user/ui/EmailVerificationActivity")
                            .withString("user_email", emailAddress)
                            .navigation()
                    }
                    EyeSDK.track("LG_Login_clicked")
                }

                return@setOnEditorActionListener true
            }
            // Any other action returns false so the framework applies its default handling.
            return@setOnEditorActionListener false
        }

        // The policy sentence must contain both link texts for the spans to attach to them. Each
        // span is given a URL constant and records the same tracking event when tapped.
        val description = SpannableString(getString(R.string.app_login_policy))
        val useText = getString(R.string.user_terms_of_service)
        description.setClickableSpan(useText, Constants.termsOfUseForApp, this, Color.parseColor("#A92AFB")) {
            EyeSDK.track("LG_agreement_clicked")

        }
        val policyText = getString(R.string.user_privacy_policy)
        description.setClickableSpan(
            policyText, Constants.privacyPolicyForApp, this,
            Color.parseColor("#A92AFB")
        ){
            EyeSDK.track("LG_agreement_clicked")
        }
        mBind.loginDesText.setText(description)
        // A transparent highlight hides the press flash on links, and LinkMovementMethod is what
        // lets ClickableSpans receive taps in a TextView.
        mBind.loginDesText.setHighlightColor(Color.TRANSPARENT)
        mBind.loginDesText.setMovementMethod(LinkMovementMethod.getInstance())

    }

    /**
     * Koin supplies the ViewModel lazily; it is first touched in observe or in a login callback.
     */
    private val viewModel by viewModel<UserViewModel>()
    /**
     * Asks for both a server auth code and an ID token bound to the same web client id, though
     * only the ID token is used later. The result returns under request code 1001.
     */
    private fun startGoogleSignIn() {
        // 配置 Google Sign-In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestServerAuthCode(getString(R.string.web_client_id))
            .requestIdToken(getString(R.string.web_client_id))
            .requestProfile()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // 启动 Google Sign-In
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, 1001)
    }


    /**
     * getResult throws ApiException when sign-in failed, and that is tracked as a Google login
     * failure. A successful account without an ID token sends nothing and reports nothing, so the
     * screen simply stays as it is.
     */
    private fun handleGoogleSignInTask(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken

            // 将 idToken 发送到服务器
            idToken?.apply {
                viewModel.googleLoginBack(LoginReq(this))
            }

        } catch (e: ApiException) {
            EyeSDK.loginFail("Google")

        }
    }

    /**
     * Three LiveData streams are watched: userLoginInfo carries the login result, userInfoDetail
     * the interest submission, and ownUserInfoDetail only drives the loading dialog.
     */
    override fun observe() {
        viewModel.userInfoDetail.observe(this, InterestSubmitObserver(this))
        viewModel.userLoginInfo.observe(this, LoginResultObserver(this))
        viewModel.ownUserInfoDetail.observe(
            this,
            object : BaseStateObserver<UserInfoDetail>() {
                override fun getRespDataSuccess(userInfoDetail: UserInfoDetail) {
                    dismissLoadingDialog()
                }

                override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

            }
        )
    }

    /**
     * Filled on each Discord tap before the request is built; both hold generateNonce output.
     */
    var nonce: String? = null
    var state: String? = null

    /**
     * Draws 16 random bytes and encodes them as URL-safe Base64 without padding or line breaks. At
     * 6 bits per character, 128 bits give 22 characters that can sit in a query string unescaped.
     */
    private fun generateNonce(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }


    override fun getLayoutID(): Int
        = R.layout.activity_login

    /**
     * Handles the login response. The data argument is the login type, where 1 is reported as
     * Google and any other Int as Discord.
     */
    private class LoginResultObserver(val activity: LoginActivity) :
        BaseStateObserver<UserLoginInfo>(null, 1) {
        override fun getRespDataSuccessWithMsg(it: UserLoginInfo, data: Any?) {
            activity.dismissLoadingDialog()

            activity.showMsg(activity.getString(R.string.user_login_success))
            // The session is persisted field by field under these KVUtil keys; the token goes
            // under user_cookie, and user_login is set to true.
            KVUtil.put("user_login", true)
            KVUtil.put("user_id", it.userId)
            KVUtil.put("user_name", it.userName)
            KVUtil.put("user_email", it.email)
            KVUtil.put("user_head", it.userAvatar)
            KVUtil.put("user_cookie", it.token)
            KVUtil.put("unfiltered", it.unfiltered)
            val loginType = data as Int
            EyeSDK.loginSuccess(it.userId,it.userName,if (1==loginType) "google"else"discord")

            // When interestStyle is null or empty, the dialog's choice is submitted through
            // updateUserInterested instead of leaving. InterestSubmitObserver, registered on
            // userInfoDetail, casts its data to that same UserInterestedReq type and does the
            // navigation. Otherwise the screen closes and home opens directly.
            if (TextUtils.isEmpty(it.interestStyle)) {
                BaseDialogHelper.showChooseSexDialog(activity) { checkPosition, interestStyle ->
                    activity.viewModel.updateUserInterested(
                        UserInterestedReq(
                            interestStyle,
                            checkPosition
                        )
                    )
                }
            } else {
                // 跳转到首页
                activity.finish()
                ARouter.getInstance().build("/app/ui/HomeActivity").navigation()
                // 广播事件
                EventBus.getDefault().post(EventEntity(1, it.unfiltered))
            }
        }

        override fun getRespDataStart() {
            activity.showLoadingDialog(false)
        }

        /**
         * The loading dialog is dismissed for every outcome. A 500 code signs the Google client
         * out, clearing the cached Google account. This also runs after Discord logins, since the
         * login type is not checked here.
         */
        override fun getRespDataEnd(value: BaseResp<UserLoginInfo>) {
            activity.dismissLoadingDialog()
            if (500 == value.code) {
                // 服务端返回500时退出谷歌账号
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestIdToken(activity.getString(R.string.web_client_id))
                    .requestProfile()
                    .build()

                val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
                mGoogleSignInClient.signOut().addOnCompleteListener { task ->
                    onSignOutComplete(task)
                }
            }
        }

        /**
         * Only logs completion; the task's success or failure is not inspected.
         */
        private fun onSignOutComplete(task: Task<Void?>) {
            "sign-out".logDebug()
        }

    }

    /**
     * Holds the most recent Discord request. authService is created in init and set to null after
     * dispose in onDestroy.
     */
    var authRequest: AuthorizationRequest? = null
    private var authService: AuthorizationService? = null
    /**
     * Cancelled results are dropped for both flows without any failure tracking. For 1002, AppAuth
     * packs either a response or an exception into the intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode != RESULT_CANCELED) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInTask(task)
        } else if (requestCode == 1002 && resultCode != RESULT_CANCELED) {

            val resp = AuthorizationResponse.fromIntent(data!!)
            val ex = AuthorizationException.fromIntent(data)

            if (resp != null) {
                // Handle successful authorization response
                val authorizationCode = resp.authorizationCode

                // A response without an authorization code sends nothing.
                authorizationCode?.apply {
                    // The redirect URI must equal the one used in the authorization request, since
                    // OAuth code exchange rejects a mismatch. The state and the PKCE verifier come
                    // from the response and from its original request.
                    viewModel.discordLoginBack(
                        DiscordLoginReq(
                            code = authorizationCode,
                            redirectUrl = "com.ralritor.chat://oauth2redirect",
                            codeVerifier = resp.request.codeVerifier,
                            state = resp.state
                        )

                    )
                }

            } else if (ex != null) {
                // Handle failed authorization
                Log.e("discord", "Authorization failed: ${ex.errorDescription}")
                EyeSDK.loginFail("discord")
            }

        }
    }


    /**
     * Replaces the stored intent so later getIntent calls see the newest one rather than the one
     * that first created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // 设置新的Intent到Activity的intent属性中
        setIntent(intent)

    }

    /**
     * Disposing before super releases AppAuth's browser connection. Nulling the field keeps later
     * callbacks from reaching a disposed service.
     */
    override fun onDestroy() {
        authService?.dispose()
        authService = null
        super.onDestroy()
    }

    /**
     * Completes the interest submission started from LoginResultObserver's dialog: it closes this
     * screen, opens home and posts an EventEntity that also carries the chosen gender.
     */
    private class InterestSubmitObserver(val activity: LoginActivity) :
        BaseStateObserver<UserInfoDetail>(null, 1) {
        override fun getRespDataSuccessWithMsg(it: UserInfoDetail, data: Any?) {
            activity.dismissLoadingDialog()
            activity.showMsg(activity.getString(R.string.user_save_success))
            // The extra data must be the submitted UserInterestedReq; any other type makes this
            // cast throw.
            val interestedReq = data as UserInterestedReq
            activity.finish()
            ARouter.getInstance().build("/app/ui/HomeActivity").navigation()
            // 广播事件
            EventBus.getDefault().post(EventEntity(1, it.unfiltered, interestedReq.interestGender))
        }

        override fun getRespDataStart() {
            activity.showLoadingDialog(false)
        }

        override fun getRespDataEnd(value: BaseResp<UserInfoDetail>) {
            activity.dismissLoadingDialog()
        }

    }
}
