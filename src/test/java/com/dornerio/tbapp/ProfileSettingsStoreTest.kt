/*
 * Checks ProfileSettingsStore against the started app and the mock server from ServerTest. It
 * covers which saved key becomes the recent updated field, and that a profile update posts its map
 * as JSON. It also covers the constants request path, the version text, and how the reset and
 * clear calls copy saved values into UserPrefs.
 */
package com.dornerio.tbapp

import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment.B
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment.C
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment.D
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment.F
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import prefs.UserPrefs
import profilesettings.ProfileSettingsStore

class ProfileSettingsStoreTest : ServerTest() {
    /**
     * Lazy, so the store is built on first use inside a test rather than when the test instance is
     * constructed.
     */
    private val store by lazy { ProfileSettingsStore(app) }

    /**
     * Raw value stored under the key in UserPrefs, or null when the key is absent.
     */
    private fun userPref(key: String) = UserPrefs.getPreferences().all[key]

    @Test
    fun recentUpdatedFieldIsTheFirstKeyPresent() {
        // Before anything is saved, the field reads as the empty string rather than null.
        assertEquals("", store.recentUpdatedField)
        // Both F and D are present, yet D is recorded, so the choice follows an order the store
        // checks, not the map's iteration order.
        store.saveRecentUpdatedField(hashMapOf(F to "f", D to "d"))
        assertEquals(D, store.recentUpdatedField)
        // A map with none of the known keys leaves the earlier value in place instead of clearing
        // it.
        store.saveRecentUpdatedField(hashMapOf("other" to "x"))
        assertEquals(D, store.recentUpdatedField)
        store.saveRecentUpdatedField(hashMapOf(C to "c", B to "b"))
        assertEquals(B, store.recentUpdatedField)
    }

    @Test
    fun updateProfileRecordsTheFieldAndSendsTheMap() {
        answer(200)
        // Besides sending the request answered by the queued 200, updateProfile records the field
        // just as saveRecentUpdatedField does.
        store.updateProfile(hashMapOf(C to "c"))
        assertEquals(C, store.recentUpdatedField)
        assertEquals("{\"$C\":\"c\"}", request().body.readUtf8())
    }

    @Test
    fun fetchEventConstantsAsksTheServer() {
        answer(200)
        store.fetchEventConstants()
        assertEquals("/events/constants", request().path)
    }

    @Test
    fun versionInfo() = assertEquals("Version: 7.13.7", store.versionInfo)

    @Test
    fun savedValuesAreCopiedIntoUserPrefsWithTheirFallbacks() {
        // With nothing saved, field_b and field_c receive "" while field_d, saved_phone and
        // saved_field_set stay absent.
        store.resetFieldB(); store.resetFieldC(); store.resetFieldD(); store.clearPhone(); store.clearFieldSet()
        assertEquals(listOf("", "", null, null, null),
            listOf("field_b", "field_c", "field_d", "saved_phone", "saved_field_set").map(::userPref))
        assertNull(store.savedPhone)
        assertNull(store.savedFieldSet)

        store.saveFieldB("b"); store.saveFieldC("c"); store.saveFieldD("d"); store.savePhone("98")
        // The field set is written straight into the local preference file under key F.
        app.getSharedPreferences("local_shared_preference", 0).edit().putStringSet(F, setOf("x")).commit()
        store.resetFieldB(); store.resetFieldC(); store.resetFieldD(); store.clearPhone(); store.clearFieldSet()
        // The reset and clear calls do not erase the saved phone or field set; they only copy them
        // into UserPrefs.
        assertEquals("98", store.savedPhone)
        assertEquals(setOf("x"), store.savedFieldSet)
        assertEquals(listOf("b", "c", "d", "98", setOf("x")),
            listOf("field_b", "field_c", "field_d", "saved_phone", "saved_field_set").map(::userPref))
    }
}
