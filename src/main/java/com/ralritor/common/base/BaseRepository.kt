/*
 * Runs a suspending server call and reports its progress through an observable holder. The holder
 * first gets a fresh response marked REQUEST_START. It then gets the call's own response, with a
 * state picked from its code, or the start response marked REQUEST_ERROR if the call throws. Both
 * dealResp overloads run the same steps and differ only in the holder type.
 */
package com.ralritor.common.base

import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.R
import com.ralritor.common.bean.YoungLimit
import com.ralritor.common.extension.logDebug
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.RespStateData
import com.ralritor.common.network.SingleLiveEvent
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

open class BaseRepository {

    /**
     * Read from the stored "user_cookie" value at each use, so a later login or logout is seen.
     */
    val userToken: String
        /**
         * The JVM name keeps this getter from clashing with getUserToken, whose compiled signature
         * the default getter name would share.
         */
        @JvmName("currentUserToken") get() = getUserToken()

    fun getUserToken(): String = KVUtil.getString("user_cookie", "")

    /**
     * Must be called from a coroutine. For example, a reply with code 200 ends as REQUEST_SUCCESS,
     * while one with 10003 toasts its non-empty message and ends as REQUEST_FAILED.
     */
    suspend fun <T> dealResp(
        function: suspend () -> BaseResp<T>,
        data: RespStateData<T>,
        pay: Any? = null
    ) {
        var resp = BaseResp<T>()
        resp.responseState = BaseResp.ResponseState.REQUEST_START
        // Publishing before the call lets observers show a loading state. This same object is what
        // gets published again if the call throws.
        data.value = resp
        try {
            resp = function()
            if (pay != null) {
                // A null pay leaves the returned response untouched.
                resp.b = pay
            }
            Log.d("BaseRepository", "${resp.code}/${resp.message}")
            // Only 200 counts as success; every other branch ends as REQUEST_FAILED and differs
            // only in its side effect.
            when (resp.code) {
                200 -> resp.responseState =
                    BaseResp.ResponseState.REQUEST_SUCCESS

                // For these codes any non-empty message is toasted, with no string excluded,
                // unlike the else branch.
                10002,
                10003,
                10006,
                10007,
                10010,
                10011,
                10012
                -> {
                    if (!TextUtils.isEmpty(resp.message)) {
                        ToastUtil.showMsg(resp.message)
                    }
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                }

                // The reply's own message is not shown here; the stored login data is cleared, a
                // fixed login-required text is toasted and the login route is opened.
                501 -> {
                    //登录过期
                    KVUtil.clearLoginInfo()
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    ToastUtil.showMsg(BaseApplication.getContext().getString(R.string.common_login_required))
                    //跳转到登录页面
                    ARouter.getInstance().build("/rush_user/ui/LoginActivity")
                        .navigation()
                    logDebug("login-----&{}")
                }

                10032 -> {
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    // No toast: the message is handed to subscribers of the default EventBus
                    // inside a YoungLimit event.
                    EventBus.getDefault().post(YoungLimit(1, resp.message))
                }

                else -> {
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    // An empty message, or one equal to this exact string, is not toasted, but the
                    // state is still REQUEST_FAILED.
                    if (!TextUtils.isEmpty(resp.message) && resp.message != "重复请求") {
                        ToastUtil.showMsg(resp.message)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("BaseRepository", "dealResp: Exception-$e")
            // Only these three exception types produce the generic network-error toast; any other
            // exception is just logged.
            if (e is UnknownHostException || e is HttpException || e is ConnectException) {
                ToastUtil.showMsg(BaseApplication.getContext().getString(R.string.common_net_is_error))
            }
            // If function() threw, resp is still the object created before the call, not a server
            // reply, so only its state is meaningful.
            resp.responseState = BaseResp.ResponseState.REQUEST_ERROR
        } finally {
            // Runs after success, failure or exception alike, so the holder does not stay at
            // REQUEST_START once the call returns or throws.
            data.value = resp
        }
    }

    /**
     * Mirrors the RespStateData overload exactly, so changes to the code handling must be made in
     * both.
     */
    suspend fun <T> dealResp(
        function: suspend () -> BaseResp<T>,
        data: SingleLiveEvent<T>,
        pay: Any? = null
    ) {
        var resp = BaseResp<T>()
        resp.responseState = BaseResp.ResponseState.REQUEST_START
        data.value = resp
        try {
            resp = function()
            if (pay != null) {
                resp.b = pay
            }
            Log.d("BaseRepository", "${resp.code}/${resp.message}")
            when (resp.code) {
                200 -> resp.responseState =
                    BaseResp.ResponseState.REQUEST_SUCCESS

                10002,
                10003,
                10006,
                10007,
                10010,
                10011,
                10012
                -> {
                    if (!TextUtils.isEmpty(resp.message)) {
                        ToastUtil.showMsg(resp.message)
                    }
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                }

                501 -> {
                    //登录过期
                    KVUtil.clearLoginInfo()
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    ToastUtil.showMsg(BaseApplication.getContext().getString(R.string.common_login_required))
                    //跳转到登录页面
                    ARouter.getInstance().build("/rush_user/ui/LoginActivity")
                        .navigation()
                    logDebug("login-----&{}")
                }

                10032 -> {
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    EventBus.getDefault().post(YoungLimit(1, resp.message))
                }

                else -> {
                    resp.responseState =
                        BaseResp.ResponseState.REQUEST_FAILED
                    if (!TextUtils.isEmpty(resp.message) && resp.message != "重复请求") {
                        ToastUtil.showMsg(resp.message)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("BaseRepository", "dealResp: Exception-$e")
            if (e is UnknownHostException || e is HttpException || e is ConnectException) {
                ToastUtil.showMsg(BaseApplication.getContext().getString(R.string.common_net_is_error))
            }
            resp.responseState = BaseResp.ResponseState.REQUEST_ERROR
        } finally {
            data.value = resp
        }
    }

}
