/*
 * Application base that readies multidex, MMKV and the locale in attachBaseContext. In onCreate it
 * stores itself as the shared context and, only in the process named like the package, starts
 * AppsFlyer attribution and the DataEye analytics SDK. AppsFlyer's conversion callback writes the
 * install source to KVUtil under utm_source, and initSdk reads that key into the super properties,
 * so the value sent is whatever was stored when initSdk ran. The companion exposes the context,
 * the SDK instance used by BaseActivity's timing calls, and a main-thread post helper.
 */
package com.ralritor.common.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import cn.dataeye.android.DataEyeAnalyticsSDK
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ralritor.common.extension.logDebug
import com.ralritor.common.network.RetrofitManager
import com.ralritor.common.util.Constants
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.LanguageUtil
import com.ralritor.common.util.ProcessUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

open class BaseApplication : MultiDexApplication() {
    private fun initFlyer() {
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(map: MutableMap<String?, String?>?) {
                    if (map != null) {
                        for (entry: Map.Entry<String?, String?> in map.entries) {
                            val key: String? = entry.key
                            val value: String? =
                                entry.value
                            logDebug("flyer-onAppOpen_attribute: $key = $value")
                        }
                    }
                }

                override fun onAttributionFailure(s: String?) {
                    logDebug("flyer-error onAttributionFailure :  $s")
                }

                override fun onConversionDataFail(s: String?) {
                    logDebug("flyer-error onAttributionFailure :  $s")
                }

                // Logs every entry, then derives utm_source. With af_status Non-organic,
                // media_source is stored, so media_source=x gives x, and if media_source is absent
                // the stored value stays as it was. Any other status, such as Organic, is itself
                // stored.
                override fun onConversionDataSuccess(map: MutableMap<String?, Any?>) {
                    for (entry: Map.Entry<String?, Any?> in map.entries) {
                        val key: String? = entry.key
                        val value: Any? =
                            entry.value
                        logDebug("flyer-onConversionDataSuccess: $key = $value")
                    }
                    // af_status must be in the map, because !! throws when it is missing.
                    val status: String = map.get("af_status")!!.toString()
                    if (status == "Non-organic") {
                        if (map.containsKey("media_source")) {
                            val mediaSource: String = map.get("media_source")!!.toString()
                            KVUtil.put("utm_source", mediaSource)
                        }
                    } else {
                        KVUtil.put("utm_source", status)
                    }
                }
            }, this)
        // Holds AppsFlyer's launch report until setCustomerIdAndLogSession below supplies the user
        // id.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true)
        AppsFlyerLib.getInstance()
            .start(this, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
                override fun onError(i: Int, s: String) {
                }

                override fun onSuccess() {
                }
            })
        AppsFlyerLib.getInstance().setDebugLog(false)
        logDebug(
            "attributionId--" + AppsFlyerLib.getInstance()
                .getAttributionId(this@BaseApplication)
        )
        AppsFlyerLib.getInstance()
            .setCustomerIdAndLogSession(KVUtil.getUserId(), this@BaseApplication)
    }

    private fun initMMKV() {
        MMKV.initialize(this)
    }

    /**
     * The instance is assigned before the try block, so it exists even if building the super
     * properties fails.
     */
    private fun initSdk() {
        instance = DataEyeAnalyticsSDK.sharedInstance(
            this,
            Constants.APPID,
            Constants.SERVER_URL
        )
        try {
            val superProperties: JSONObject = JSONObject()
            superProperties.put("channel", "app")
            superProperties.put("appId", Constants.SDK_APPID)
            superProperties.put("device_id", RetrofitManager.getUUID())
            // Reads the utm_source stored at this moment. The AppsFlyer callback registered
            // earlier may store a newer one later, but this JSON is built only once, here.
            superProperties.put("utm_source", KVUtil.getString("utm_source"))
            superProperties.put("os", "1.2.1")
            superProperties.put("os_version", Build.VERSION.SDK_INT.toString() + "")
            superProperties.put("device_model", Build.BRAND + "-" + Build.MODEL)
            superProperties.put("platformType", "Android")
            superProperties.put("account_id", KVUtil.getUserId())
            // Reached only if every put succeeds; a JSONException skips the whole set, while
            // auto-tracking below is still enabled.
            instance.setSuperProperties(superProperties)
            logDebug("instance.deviceId---" + instance.getDeviceId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Five event types are auto-tracked: install, start, end, screen views and clicks.
        val autoTrackEventTypes:
                MutableList<DataEyeAnalyticsSDK.AutoTrackEventType> =
            ArrayList<DataEyeAnalyticsSDK.AutoTrackEventType>()
        autoTrackEventTypes.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        autoTrackEventTypes.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_START)
        autoTrackEventTypes.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_END)
        autoTrackEventTypes.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        autoTrackEventTypes.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        instance.enableAutoTrack(autoTrackEventTypes)
    }

    public override fun attachBaseContext(base: Context?) {
        // MMKV is initialized from the raw base context before LanguageUtil wraps it for
        // super.attachBaseContext.
        MultiDex.install(this)
        MMKV.initialize(base)
        super.attachBaseContext(LanguageUtil.attachBaseContext(base))
    }

    fun getDataEyeAnalyticsSDK(): DataEyeAnalyticsSDK {
        return instance
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtil.attachBaseContext(this)
    }

    public override fun onCreate() {
        super.onCreate()
        // context is set in every process, but the SDK setup below runs only in the main process.
        // Elsewhere instance stays uninitialized, and reading it throws.
        context = this
        if (ProcessUtil.getCurrentProcessName(this@BaseApplication) == applicationInfo.packageName) {
            initFlyer()
            initSdk()
        }
    }

    companion object {
        @JvmStatic
        lateinit var context: Application
        /**
         * Assigned in initSdk; reading it before then throws.
         */
        lateinit var instance: DataEyeAnalyticsSDK

        // Called as BaseApplication.getContext() / getInstance()
        @JvmName("appContext") fun getContext(): Application = context
        @JvmName("sdkInstance") fun getInstance(): DataEyeAnalyticsSDK = instance
        /**
         * Bound to the main looper, so post runs the action on the UI thread whichever thread
         * calls it.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        fun post(action: () -> Unit) {
            handler.post(action)
        }
    }
}
