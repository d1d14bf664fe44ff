package com.ralritor.common.util

import android.content.Context
import android.content.res.Configuration
import com.ralritor.common.network.RetrofitManager
import java.util.Locale

/**
 * Applies the language chosen in the app (KV USER_LANGUAGE, a key of RetrofitManager.lanMap,
 * English when none is chosen) to contexts and resources.
 */
object LanguageUtil {

    private fun currentLanguage(): String = KVUtil.getString("USER_LANGUAGE", "en")

    /**
     * A context whose resources use the app language, for Activity.attachBaseContext.
     */
    fun getNewLocalContext(context: Context?): Context? {
        context ?: return null
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(currentLanguage()))
        return context.createConfigurationContext(config)
    }

    /**
     * For the application: also sets the default locale and the resources of context itself, so
     * calling it again after a configuration change reapplies the language.
     */
    fun attachBaseContext(context: Context?): Context? {
        context ?: return null
        applyLocale(context, currentLanguage())
        return getNewLocalContext(context)
    }

    /**
     * Switches the running app to language (a lanMap key) at once.
     */
    fun updateApplicationLocale(context: Context, language: String) {
        applyLocale(context.applicationContext, language)
    }

    /**
     * Display name of the app language, as the language list shows it.
     */
    fun getCurrentAppLanguage(): String =
        RetrofitManager.lanActiveMap[currentLanguage()] ?: RetrofitManager.lanActiveMap.getValue("en")

    @Suppress("DEPRECATION")
    private fun applyLocale(context: Context, language: String) {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
