/*
 * Persists settings and session data in the default MMKV store. It offers typed getters with
 * defaults and a single put that picks the MMKV setter from the value's runtime type. Login state
 * is read from the "user_login" flag. clearLoginInfo removes that flag along with the other
 * session keys, and loginAction and loginActionDialog check the same flag to either run the
 * caller's action or send the user to log in.
 */
package com.ralritor.common.util

import android.content.SharedPreferences
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.dialog.BaseDialogHelper
import com.tencent.mmkv.MMKV

object KVUtil {

    /**
     * Every method reads kv at call time, so reassigning it sends all reads and writes to another
     * MMKV instance.
     */
    var kv = MMKV.defaultMMKV()

    fun getBoolean(key: String, defValue: Boolean = false) = kv.getBoolean(key, defValue)

    fun getBytes(key: String, defValue: ByteArray? = null) = kv.getBytes(key, defValue)

    fun getFloat(key: String, defValue: Float = 0.0f) = kv.getFloat(key, defValue)

    fun getInt(key: String, defValue: Int = 0) = kv.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L) = kv.getLong(key, defValue)

    /**
     * The elvis fallback keeps the result non-null even if MMKV returns null for the key.
     */
    fun getString(key: String, defValue: String = "") = kv.getString(key, defValue) ?: defValue

    fun getStringSet(key: String, defValue: Set<String>) = kv.getStringSet(key, defValue) ?: defValue

    fun put(key: String, value: Any?) {
        // Any other type, null included, is not stored, and the Set branch assumes its elements
        // are Strings.
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.putBytes(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
            is Set<*> -> kv.putStringSet(key, value as MutableSet<String>)
            else -> null
        }
    }

    fun <T : Parcelable> putParcelable(key: String, t: T) = kv.encode(key, t)

    inline fun <reified T : Parcelable> getParcelable(key: String): T? =
        kv.decodeParcelable(key, T::class.java)

    fun remove(key: String): SharedPreferences.Editor = kv.remove(key)

    // 判断用户是否登录
    fun isUserLogin(): Boolean = getBoolean("user_login")

    // 判断游客是否登录
    fun isVisitorLogin(): Boolean = getBoolean("visitor_login")

    // 清除用户登录信息
    fun clearLoginInfo() {
        // Only these keys are cleared; afterwards isUserLogin() returns false because the missing
        // flag falls back to its false default.
        remove("user_login")
        remove("user_id")
        remove("user_name")
        remove("user_head")
        remove("user_cookie")
        remove("user_email")
        remove("REMIND_ME")
        remove("APP_CONFIG")
        remove("unfiltered")
    }

    fun getUserId(): String = getString("user_id")

    /**
     * Without this rename the property getter would compile to getUserId(), the same JVM signature
     * as the function above.
     */
    @get:JvmName("userId")
    val userId: String get() = getUserId()

    // Keyboard height measured on the chat screen, in px
    var chatKeyboardHeight: Int
        get() = getInt("chatKeyboardHeight")
        set(value) = put("chatKeyboardHeight", value)

    // Whether the chat settings tip for a new user is still to be shown
    var userSettingTip: Boolean
        get() = getBoolean("userSettingTip", true)
        set(value) = put("userSettingTip", value)

    fun getUserName(): String = getString("user_name")

    // 登录操作
    fun loginAction(action: () -> Unit) {
        if (isUserLogin()) {
            action()
        } else {
            // When the user is not logged in, the action is dropped rather than queued, and only
            // the login screen is opened.
            ARouter.getInstance().build("/rush_user/ui/LoginActivity").navigation()
        }
    }

    fun loginActionDialog(
        context: FragmentActivity,
        value: Long,
        action: () -> Unit
    ) {
        if (isUserLogin()) {
            action()
        } else {
            BaseDialogHelper.showRequireLoginDialog(context, value)
        }
    }

}
