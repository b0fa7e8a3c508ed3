package prefs

import android.content.Context

object ConfigInitializer {
    /** Gives UserPrefs its SharedPreferences file. */
    fun init(context: Context) {
        UserPrefs.setPreferences(context.getSharedPreferences(UserPrefs.PREFS_NAME, Context.MODE_PRIVATE))
    }
}
