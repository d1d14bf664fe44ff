package com.ralritor.common.util

import com.ralritor.common.network.RetrofitManager

object Constants {

    // DataEye analytics
    const val APPID = "YOUR_DATAEYE_APPID"
    const val SDK_APPID = "YOUR_SDK_APPID"
    val SERVER_URL = RetrofitManager.BASE_URL + "/dataeye"

    /**
     * Web pages of the app; the same server as RetrofitManager.BASE_URL unless the system property
     * chat.webBaseUrl names another one on this machine.
     */
    val WEB_BASE_URL: String = System.getProperty("chat.webBaseUrl", RetrofitManager.BASE_URL + "/web")

    /**
     * CDN prefixes put in front of an image's full URL: the image itself (for saving) and its
     * blurred copy (albums not unlocked). chat.cdnUrl names another CDN on this machine.
     */
    val CDN_URL: String = System.getProperty("chat.cdnUrl", RetrofitManager.BASE_URL + "/cdn") + "/"
    val CDN_BLUR_URL = CDN_URL + "blur/"

    // Share links, completed with the memory / user / character id
    val shareMemoryUrl = "$WEB_BASE_URL/share/memory/"
    val shareUserUrl = "$WEB_BASE_URL/share/user/"
    val baseUrl = "$WEB_BASE_URL/share/character/"

    val discordUrl = "$WEB_BASE_URL/discord"
    val twitterUrl = "$WEB_BASE_URL/twitter"
    val aboutUs = "$WEB_BASE_URL/about"
    val faqForApp = "$WEB_BASE_URL/faq"
    val privacyPolicyForApp = "$WEB_BASE_URL/privacy"
    val termsOfUseForApp = "$WEB_BASE_URL/terms"
    val UN_SUBSCRIBE_URL = "$WEB_BASE_URL/unsubscribe"
}
