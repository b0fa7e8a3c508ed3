/*
 * Robolectric tests against the running TBApplication. They check that a stored language code
 * wraps contexts and survives a configuration change, that each ActivityType maps to a startable
 * activity, and that createFragment passes its bundle on. They also check that the push client
 * registers only when the MIUI version property is set, and that its failures reach Crashlytics
 * instead of escaping onCreate.
 */
package com.dornerio.tbapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment
import com.dornerio.tbapp.base.utils.ActivityType
import com.dornerio.tbapp.base.utils.FragmentRequest
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.xiaomi.channel.commonutils.android.Region
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import prefs.UserPrefs
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppCallsTest {
    /**
     * Cast because the tests call TBApplication members such as appComponent and getActivityClass.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TBApplication

    /**
     * Language of the first locale in a context's configuration, for example "hi" after wrapping.
     */
    private fun Context.language() = resources.configuration.locales[0].language

    @Test
    fun storedLanguageIsApplied() {
        // Saved so the finally block can restore the JVM default that wrapContext and the
        // configuration change alter.
        val locale = Locale.getDefault()
        try {
            // The test expects no stored language at first, so wrapContext returns the very same
            // context.
            assertSame(app, app.appComponent.wrapContext(app))
            // commit() writes at once, so the next read of the same file already sees "hi".
            UserPrefs.getPreferences().edit().putString(UserPrefs.LANGUAGE_CODE, "hi").commit()
            assertEquals("hi", app.appComponent.getLanguageCode())
            assertEquals("hi", app.appComponent.wrapContext(app).language())
            // A fresh instance gets the base context through its protected attachBaseContext,
            // called by reflection, and must come up in the stored language.
            val started = TBApplication()
            ReflectionHelpers.callInstanceMethod<Unit>(started, "attachBaseContext",
                ClassParameter.from(Context::class.java, app.baseContext))
            assertEquals("hi", started.baseContext.language())
            // Resets the default to English, then expects the configuration change to bring back
            // "hi" from the preferences.
            Locale.setDefault(Locale.ENGLISH)
            app.onConfigurationChanged(app.resources.configuration)
            assertEquals("hi", Locale.getDefault().language)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun activityClassesStart() {
        for ((type, activity) in mapOf(ActivityType.OnBoardingActivity to OnboardingActivity::class.java,
                ActivityType.DashboardActivity to DashboardActivity::class.java)) {
            // The delegate's mapping must return exactly the expected class, and that class must
            // build and run through setup.
            assertEquals(activity, app.getActivityClass(type))
            @Suppress("UNCHECKED_CAST")
            assertTrue(activity.isInstance(Robolectric.buildActivity(activity as Class<Activity>).setup().get()))
        }
    }

    @Test
    fun createFragmentHandsOnTheBundle() {
        val bundle = Bundle()
        val fragment = app.createFragment(FragmentRequest.ProfileSettings, bundle)
        assertTrue(fragment is ProfileSettingsFragment)
        // The same Bundle object must arrive as the arguments, not a copy.
        assertSame(bundle, fragment.arguments)
    }

    @Test
    fun miPushRegistersOnlyOnMiui() {
        // onCreate is run again to recheck registration; without the MIUI property the push client
        // must get no app id.
        MiPushClient.appId = null
        app.onCreate()
        assertNull(MiPushClient.appId)

        // With the property set, registration must pass region India and the app's context, id and
        // key.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140")
        app.onCreate()
        assertEquals(Region.India, MiPushClient.region)
        assertEquals(listOf(app, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"),
            listOf(MiPushClient.context, MiPushClient.appId, MiPushClient.appKey))

        // A failure thrown by the push client must end up as the last throwable recorded by
        // Crashlytics.
        val failure = IllegalStateException("push client failed")
        MiPushClient.failure = failure
        try {
            app.onCreate()
            assertSame(failure, FirebaseCrashlytics.getInstance().recorded.last())
        } finally {
            // Cleared in finally so that later onCreate runs register normally.
            MiPushClient.failure = null
        }
    }
}
