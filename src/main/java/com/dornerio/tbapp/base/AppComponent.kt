package com.dornerio.tbapp.base

import android.content.Context
import android.content.res.Configuration
import prefs.UserPrefs
import java.util.Locale

/**
 * App-wide component, built in attachBaseContext before the preferences are set up, so it reads the
 * language code through the base context it is given.
 */
class AppComponent(private val base: Context) {
    fun getLanguageCode(): String? =
        base.getSharedPreferences(UserPrefs.PREFS_NAME, Context.MODE_PRIVATE)
            .getString(UserPrefs.LANGUAGE_CODE, null)

    /**
     * Makes the stored language the default locale and returns a context configured with it. With no
     * stored language the context is returned as it is.
     */
    fun wrapContext(context: Context): Context {
        val locale = Locale(getLanguageCode() ?: return context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
