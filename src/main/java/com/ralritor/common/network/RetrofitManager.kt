package com.ralritor.common.network

import com.ralritor.common.util.DeviceIdUtils
import com.ralritor.common.util.KVUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * Server root without a trailing "/", taken from the system property chat.baseUrl (the
     * backend on this machine); paths are appended to it starting with "/".
     */
    val BASE_URL: String = System.getProperty("chat.baseUrl", "http://127.0.0.1:8080")

    /**
     * Language key (stored as KV USER_LANGUAGE) -> language sent to the server in
     * UpdateLanguageReq.
     */
    val lanMap: Map<String, String> = linkedMapOf(
        "en" to "English",
        "pt" to "Portuguese",
        "es" to "Spanish",
        "de" to "German",
        "tr" to "Turkish",
        "fr" to "French",
        "ja" to "Japanese",
        "pl" to "Polish",
        "ko" to "Korean",
        "ar" to "Arabic",
        "it" to "Italian",
        "id" to "Indonesian"
    )

    /**
     * Language key -> name shown in the language list, in list order.
     */
    val lanActiveMap: Map<String, String> = linkedMapOf(
        "en" to "English",
        "pt" to "Português",
        "es" to "Español",
        "de" to "Deutsch",
        "tr" to "Türkçe",
        "fr" to "Français",
        "ja" to "日本語",
        "pl" to "Polski",
        "ko" to "한국어",
        "ar" to "العربية",
        "it" to "Italiano",
        "id" to "Bahasa Indonesia"
    )

    /**
     * Headers of every request. Built at each read, so the token stored at login (KV user_cookie)
     * or removed at logout is sent from the next request on.
     */
    val headers: Map<String, String>
        get() = mapOf(
            "token" to KVUtil.getString("user_cookie", ""),
            "deviceId" to getUUID(),
            "language" to KVUtil.getString("USER_LANGUAGE", "en")
        )

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            headers.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("$BASE_URL/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> getService(service: Class<T>): T = retrofit.create(service)

    fun getUUID(): String = DeviceIdUtils.uuid
}
