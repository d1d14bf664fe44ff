package com.ralritor.common.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Window look shared by the app's activities.
 */
class WindowPreferencesManager(private val context: Context) {

    /**
     * Edge to edge: the content draws under transparent system bars, with bar icons that suit the
     * day or night theme.
     */
    fun applyEdgeToEdgePreference(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val night = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !night
            isAppearanceLightNavigationBars = !night
        }
    }
}
