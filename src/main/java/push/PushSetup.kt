package push

import com.dornerio.tbapp.base.AppComponent
import com.dornerio.tbapp.base.BaseInitializer
import prefs.UserPrefs

object PushSetup : BaseInitializer("push_setup") {
    /** Set by the application in attachBaseContext. */
    @JvmField
    var appComponent: AppComponent? = null

    val preferenceStore = PreferenceStore()

    /** Null until init has run with the package name. */
    fun get(): PushSetup? = if (packageName != null) this else null

    /**
     * The push module's copy of the user's preferences.
     */
    class PreferenceStore {
        var values: Map<String, *> = emptyMap<String, Any>()
            private set

        /** Re-reads the values of UserPrefs' SharedPreferences into this copy. */
        fun refreshSharedPreferenceValues() {
            values = HashMap(UserPrefs.getPreferences().all)
        }
    }
}
