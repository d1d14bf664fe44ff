/*
 * Sends a named analytics event to the AppsFlyer SDK. It copies a JSONObject's top-level entries
 * into the map that logEvent takes, and a listener logs whether the request succeeded.
 */
package app.analytics

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import org.json.JSONException
import org.json.JSONObject

class AppsFlyerEvents {
    companion object {
        class EventRequestListener : AppsFlyerRequestListener {
            override fun onSuccess() {
                Log.d("flyer", "success")
            }

            override fun onError(p0: Int, p1: String) {
                // Joins the error code and message, so code 40 with "bad" logs as 40--bad.
                Log.d("flyer", "$p0--$p1")
            }
        }

        fun trackEvent(context: Context, eventName: String, jsonObject: JSONObject) {
            try {
                // Values are copied as they are, so a nested JSONObject or JSONArray stays
                // unconverted; each call creates a new listener.
                AppsFlyerLib.getInstance().logEvent(
                    context,
                    eventName,
                    jsonObject.keys().asSequence().associateWith { jsonObject[it] },
                    EventRequestListener()
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
