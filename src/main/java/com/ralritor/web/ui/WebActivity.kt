/*
 * Hosts a WebView that is built in code and configured from intent extras for title, full-screen
 * mode, background and start link, and exposes itself to page scripts through an Android object
 * registered as "Android". The activity implements Android.IWeb, so payment, routing, toast,
 * login-expiry and back requests land in the overridden methods below. Link clicks pass through
 * shouldOverrideUrlLoading, which hands chosen schemes and hosts to other apps through
 * ACTION_VIEW. A page file chooser runs from the system photo picker to ClipImageActivity and
 * back, with filePathCallback holding the pending answer between these steps. Router type 4 is the
 * one action that waits: it starts a conversation in viewModel, and observe opens the chat and
 * then finishes.
 */
package com.ralritor.web.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.ralritor.common.base.BaseHideStatusActivity
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.openCreateWeb
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.extension.openWebPage
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.ui.ClipImageActivity
import com.ralritor.common.util.Constants
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.StatusBarUtil
import com.ralritor.web.R
import com.ralritor.web.bean.ActionInfo
import com.ralritor.web.bean.Android
import com.ralritor.web.bean.RouterAction
import config.BuildConfig
import v5.ActivityWebBinding
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.gson

@Route(path = "/rush_web/ui/WebActivity")
open class WebActivity : BaseHideStatusActivity<ActivityWebBinding>(), Android.IWeb {
    /**
     * Assigned only in init, after the null-intent check; back and onDestroy read it, so both
     * depend on init having run past that check.
     */
    lateinit var web: WebView

    /**
     * Public and nullable; launchBillingFlow uses this client and billingListener only when both
     * are set.
     */
    var billingClient: BillingClient? = null
    var billingListener: BillingClientStateListener? = null
    private var handler: WebActivityHandler? = null

    private val viewModel by viewModel<CommonViewModel>()
    /**
     * Holds the WebView's pending file-chooser answer from onShowFileChooser until the picker or
     * crop result calls onReceiveValue with a URI array or null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Retries the billing connection through launchBillingFlow when run.
     */
    private var pendingRunnable =
        Runnable { launchBillingFlow(this) }
    // 注册照片选择器：使用系统提供的 PickVisualMedia 协议
    private val photoPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri: Uri? -> onPhotoPicked(this, uri) }

    // 用于从裁剪页面获取结果
    private val clipImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult -> onClipImageResult(this, result) }

    internal class WebActivityHandler(activity: WebActivity) : Handler() {
        /**
         * Holds the activity weakly, so a queued message does not keep a finished activity
         * reachable.
         */
        private val activityRef: WeakReference<WebActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
            }
        }
    }
    /**
     * Enabled from the start, so every system back press is routed to back() rather than the
     * default finish.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    /**
     * Steps back through the WebView's history and finishes the activity only when no history is
     * left. Any exception is swallowed, including the one thrown when web was never assigned, so
     * back then does nothing.
     */
    override fun back() {
        try {
            if (web.canGoBack()) {
                web.goBack()
            } else {
                finish()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_web

    override fun getStatusHeight(): Int = StatusBarUtil.getStatusBarHeight(this)

    override fun init() {
        if (intent == null) {
            return
        }

        handler = WebActivityHandler(this)
        // Full-screen mode hides the title bar; otherwise the layout is fitted to the system bars
        // and the title bar is shown.
        if (intent.getBooleanExtra("WEB_ALL_SCREEN", false)) {
            mBind.titleBar.visibility = View.GONE
        } else {
            StatusBarUtil.fitSystemBar(this)
            mBind.titleBar.visibility = View.VISIBLE
        }

        val webTitle = intent.getStringExtra("web_title")
        val webTranBg = intent.getBooleanExtra("WEB_TRAN_BG", false)
        // String?.toString() turns a missing extra into the text "null", which is then passed to
        // loadUrl.
        val webLink = intent.getStringExtra("web_link").toString()

        mBind.titleBar.setOnBackClickListener { view: View? -> onBackClick(this, view) }
        // A null or empty title both become an empty title.
        if (TextUtils.isEmpty(webTitle)) {
            mBind.titleBar.setTitle("")
        } else {
            mBind.titleBar.setTitle(webTitle)
        }

        // Created in code and added to webContainer so that onDestroy can detach it and destroy
        // it.
        web = WebView(this)
        // Transparent mode clears the root, the container and the WebView so that whatever lies
        // behind the activity shows through; otherwise the WebView is painted black.
        if (webTranBg) {
            mBind.rootLayout.setBackgroundColor(Color.TRANSPARENT)
            mBind.webContainer.setBackgroundColor(Color.TRANSPARENT)
            web.setBackgroundColor(Color.TRANSPARENT)
        } else {
            web.setBackgroundColor("#000000".toColorInt())
        }

        mBind.webContainer.addView(web)
        // JavaScript must be on for the "Android" bridge to be reachable. File URLs get no extra
        // access, DOM storage and the database are enabled, and wide viewport together with
        // overview mode fits pages to the screen width.
        web.getSettings().setJavaScriptEnabled(true)
        web.getSettings().mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        web.getSettings().allowFileAccessFromFileURLs = false
        web.getSettings().allowUniversalAccessFromFileURLs = false
        web.getSettings().javaScriptCanOpenWindowsAutomatically = true
        web.getSettings().setLoadWithOverviewMode(true)
        web.getSettings().domStorageEnabled = true
        web.getSettings().setDatabaseEnabled(true)
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        web.getSettings().setUseWideViewPort(true)
        web.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every page load and replaces any web_title from the intent with fixed
                // text.
                mBind.titleBar.setTitle("Companion.example - Character Chat")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "onPageStarted: ")
            }

            // Only logs the request; returning the default lets the WebView fetch it as usual.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                logDebug("shouldInterceptRequest--" + request?.url)
                return super.shouldInterceptRequest(view, request)
            }

            // Checks run from top to bottom and the first match decides. Returning true stops this
            // WebView from loading the URL; false lets it load in place. For example, a mailto:
            // link is handed to ACTION_VIEW and "x.apk" goes to the system, but "x.apk?v=2" fails
            // the endsWith test and falls through.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                logDebug("request?.url--" + request?.url)
                val url = request?.url.toString()

                // These two hosts go to an external app only in debug builds; in release builds
                // they continue to the later checks.
                if (BuildConfig.IS_DEBUG && (url.startsWith("https://kr9bp.app.link") || url.startsWith("http://paylink-test.51qbiz.id"))) {
                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    return true
                }

                // These payment hosts always open in an external app, whatever the build type.
                if (url.startsWith("https://link.dana.id") || url.startsWith("https://paylink.51qbiz.id")) {
                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    return true
                }

                if (url.startsWith("mailto:")) {
                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    return true
                }

                if (url.startsWith("https://discordapp")) {
                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    return true
                }

                if (url.endsWith(".apk")) {
                    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    return true
                }

                // Returns false before the payment-forward check, so this checkout page loads
                // inside the WebView.
                if (url.startsWith("https://www.paypal.com/checkoutnow")) {
                    return false
                }

                // A URL with the payment-forward prefix is reloaded in the same view with loadUrl,
                // and true stops the default navigation.
                if (isPaymentForward(url)) {
                    view?.loadUrl(url)
                    return true
                }

                return false
            }
        })
        web.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            // The bar is hidden once progress reaches 100, and nothing in this class makes it
            // visible again.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                Log.d(TAG, "onProgressChanged: $newProgress")
                mBind.progressBar.progress = newProgress
                if (newProgress == 100) {
                    mBind.progressBar.visibility = View.GONE
                }
            }

            // Returning true takes ownership of the callback, which the WebView then waits on.
            // Whatever accept types params asks for, only the image-only picker is launched.
            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>?>?,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {
                filePathCallback = callback
                launchPhotoPicker()
                return true
            }
        })
        // Registered before the first loadUrl, so scripts on the first page can already call it as
        // window.Android.
        web.addJavascriptInterface(Android(this), "Android")
        logDebug("web--$webLink")
        web.loadUrl(webLink)
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Clears the stored login and opens the login screen at home_pos 0; this activity stays open.
     */
    override fun loginExpire() {
        KVUtil.clearLoginInfo()
        ARouter.getInstance().build("/rush_user/ui/LoginActivity")
            .withInt("home_pos", 0)
            .navigation()
    }

    /**
     * Receives the result of the startConversation call made by router type 4. On success it
     * dismisses the loading dialog, opens the chat with the returned conversationId and
     * characterInfo, and finishes this page; getRespDataEnd dismisses the dialog in the other
     * cases.
     */
    override fun observe() {
        viewModel.chatRecord
            .observe(
                this,
                object : BaseStateObserver<ChatRecordRes>() {
                    override fun getRespDataSuccess(chatRecordRes: ChatRecordRes) {
                        dismissLoadingDialog()
                        this@WebActivity.openImChatWithId(
                            chatRecordRes.conversationId,
                            chatRecordRes.characterInfo,
                            0
                        )
                        this@WebActivity.finish()
                    }

                    override fun getRespDataEnd(value: BaseResp<ChatRecordRes>) {
                        dismissLoadingDialog()
                    }

                    override fun getRespDataStart() {
                        showLoadingDialog(false)
                    }
                },
            )
    }

    /**
     * Detaches the WebView from its container before clearing its history and destroying it, and
     * only then calls super.
     */
    override fun onDestroy() {
        mBind.webContainer.removeAllViews()
        web.clearHistory()
        web.destroy()
        super.onDestroy()
    }

    /**
     * Parses the JSON into ActionInfo and opens a new WebActivity on its paypalUrl with an empty
     * title. It also copies the email to the clipboard and shows a hint to paste it.
     */
    override fun payAction(payPal: String) {
        logDebug("payAction--$payPal")
        if (!TextUtils.isEmpty(payPal)) {
            val actionInfo = gson.fromJson(payPal, ActionInfo::class.java)
            if (actionInfo != null) {
                ARouter.getInstance().build("/rush_web/ui/WebActivity")
                    .withString("web_link", actionInfo.paypalUrl)
                    .withString("web_title", "")
                    .navigation()
                copyToClipboard(this, actionInfo.email)
                showMsg(getString(com.ralritor.common.R.string.common_paste_your_email_pay_with_paypal))
            }
        }
    }

    /**
     * Empty URLs are ignored; any other URL goes to whichever app handles ACTION_VIEW.
     */
    override fun payQBiz(payUrl: String) {
        if (!TextUtils.isEmpty(payUrl)) {
            startActivity(Intent(Intent.ACTION_VIEW, payUrl.toUri()))
        }
    }

    /**
     * Plain prefix match, so any path or query after the prefix also counts.
     */
    private fun isPaymentForward(url: String): Boolean = url.startsWith("https://payments.example/paymentFwd")

    private fun launchPhotoPicker() {
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly,
            ),
        )
    }

    override fun showToast(msg: String) {
        showMsg(msg)
    }

    /**
     * Parses the JSON into RouterAction and acts on type: 1 opens home at home_pos 0, 2 and 5 both
     * open the single-price page, 3 opens Constants.discordUrl, and 6 opens character creation.
     * Unknown types do nothing but still reach finish().
     */
    override fun toRouter(str: String) {
        if (!TextUtils.isEmpty(str)) {
            logDebug(str)
            val routerAction = gson.fromJson(str, RouterAction::class.java)
            if (routerAction != null) {
                when (routerAction.type) {
                    // 首页
                    1 -> {
                        ARouter.getInstance().build("/app/ui/HomeActivity")
                            .withInt("home_pos", 0)
                            .navigation()
                    }
                    2 -> {
                        openSinglePriceWeb()
                    }
                    // Discord 链接
                    3 -> {
                        openWebPage(Constants.discordUrl, "")
                    }
                    // 与角色开始聊天
                    4 -> {
                        // Type 4 starts the conversation, passes characterInfo to
                        // EyeSDK.createCharacter and posts EventEntity(3); the chatRecord observer
                        // opens the chat afterwards.
                        viewModel.startConversation(StartConversationReq(routerAction.characterId))
                        EyeSDK.createCharacter(routerAction.characterInfo)
                        EventBus.getDefault().post(EventEntity(3))
                    }
                    5 -> {
                        openSinglePriceWeb()
                    }
                    // 打开角色创建
                    6 -> {
                        openCreateWeb()
                    }
                    else -> {}
                }
                // Type 4 stays until the conversation starts: the chatRecord observer opens the chat, then finishes.
                if (routerAction.type != 4) finish()
            }
        }
    }

    /**
     * Same steps as loginExpire: clears the login and opens the login screen at home_pos 0 without
     * finishing this activity.
     */
    override fun tokenExpiredAction() {
        KVUtil.clearLoginInfo()
        ARouter.getInstance().build("/rush_user/ui/LoginActivity")
            .withInt("home_pos", 0)
            .navigation()
    }

    /**
     * On RESULT_OK the crop activity's data URI is wrapped in a one-element array and sent to the
     * pending file callback; any other result code answers null, which cancels the page's file
     * input.
     */
    private fun onClipImageResult(activity: WebActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            activity.lifecycleScope.launch {
                val data = result.data
                val cropUri = data?.data
                val uris = arrayOf(cropUri!!)
                activity.filePathCallback?.onReceiveValue(uris)
            }
        } else {
            activity.filePathCallback?.onReceiveValue(null)
        }
    }

    private fun onBackClick(activity: WebActivity, view: View?) {
        activity.back()
    }

    /**
     * A chosen image is sent to ClipImageActivity with type 3 and the URI as intent data, and its
     * result returns through clipImageLauncher to onClipImageResult. When nothing is chosen, the
     * callback is answered with null so that the page can open a chooser again.
     */
    private fun onPhotoPicked(activity: WebActivity, uri: Uri?) {
        if (uri != null) {
            logDebug("PhotoPicker，Selected URI: $uri")
            try {
                val intent = Intent()
                intent.setClass(activity, ClipImageActivity::class.java)
                intent.putExtra("type", 3)
                intent.setData(uri)
                activity.clipImageLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            logDebug("PhotoPicker,No media selected")
            activity.filePathCallback?.onReceiveValue(null)
        }
    }

    // 计费连接断开时重新连接
    private fun launchBillingFlow(activity: WebActivity) {
        // Restarts the connection only when the client and the listener are both set and the
        // client reports DISCONNECTED, so a client that is connecting or already connected is left
        // alone.
        if (activity.billingClient != null && activity.billingClient!!.connectionState == BillingClient.ConnectionState.DISCONNECTED && activity.billingListener != null) {
            activity.billingClient?.startConnection(activity.billingListener!!)
        }
    }
}
