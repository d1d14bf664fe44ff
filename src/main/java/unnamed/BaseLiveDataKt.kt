/*
 * Holds lazily built JSON tools and one app-wide LiveData channel for CommonBean messages; this
 * Gson writes Long values as JSON strings.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.LongSerializationPolicy

val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).create()
}
val jsonParse by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsonParser() }
val commonBeanLiveData = MutableLiveData<CommonBean>()
