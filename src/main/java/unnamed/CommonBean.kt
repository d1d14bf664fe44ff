/*
 * Message carried on the shared LiveData: a required source plus an optional action, params and
 * JSON data.
 */
package unnamed

import com.google.gson.JsonElement

data class CommonBean(val from: String,
                      var action: String? = null,
                      var cocosParams: List<Any>? = null,
                      var data: JsonElement? = null,)
