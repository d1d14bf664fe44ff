/*
 * Exposes methods to page JavaScript, each forwarding its call to the IWeb host. showToast, back,
 * payAction and loginExpire are posted to the main looper. getStatusHeight, toRouter, payQBiz and
 * tokenExpiredAction run on the thread that JavaScript calls them on.
 */
package com.ralritor.web.bean

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class Android(val iWeb: IWeb) {

    /**
     * Bound to the main looper, it moves posted calls off the JavaScript bridge thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun getStatusHeight() = iWeb.getStatusHeight()

    @JavascriptInterface
    fun toRouter(str: String) {
        iWeb.toRouter(str)
    }

    @JavascriptInterface
    fun showToast(msg: String) {
        handler.post {
            iWeb.showToast(msg)
        }
    }

    @JavascriptInterface
    fun back() {
        handler.post {
            iWeb.back()
        }
    }

    @JavascriptInterface
    fun payAction(payPal :String){
        // Posted: payAction shows a toast, which needs the main thread.
        handler.post {
            iWeb.payAction(payPal)
        }
    }

    @JavascriptInterface
    fun payQBiz(payUrl: String) {
        iWeb.payQBiz(payUrl)
    }

    @JavascriptInterface
    fun loginExpire() {
        handler.post {
            iWeb.loginExpire()
        }
    }

    @JavascriptInterface
    fun tokenExpiredAction() {
        iWeb.tokenExpiredAction()
    }

    /**
     * The host implements this interface to receive the page's calls.
     */
    interface IWeb {
        fun toRouter(param: String)

        fun showToast(toast: String)

        fun back()

        fun payAction(payUrl: String)

        fun getStatusHeight(): Int

        fun loginExpire()

        fun tokenExpiredAction()

        fun payQBiz(payUrl: String)
    }
}
