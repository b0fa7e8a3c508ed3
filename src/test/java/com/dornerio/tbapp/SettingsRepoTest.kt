/*
 * Runs SettingsRepo against the mock server and against UserPrefs values written through prefs().
 * syncSettings copies prefs into PushSetup's preference store only while PushSetup has a package
 * name. Account rows are built from stored values, with a language row added when a language code
 * is set. Passes come from a request carrying the stored user id, and the WhatsApp opt-in changes
 * only after the server answers with success.
 */
package com.dornerio.tbapp

import app.settings.SettingsRepo
import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import prefs.UserPrefs
import push.PushSetup
import retrofit2.HttpException
import settingsitems.ContactSection
import settingsitems.LanguageField
import settingsitems.LogoutField
import settingsitems.NameField
import settingsitems.NotificationField
import settingsitems.PhoneField
import settingsitems.QuizLanguageField
import settingsitems.UserIdField
import settingsitems.VersionField
import settingsitems.VideoResolutionField
import settingsitems.WhatsappOptInField

class SettingsRepoTest : ServerTest() {
    private val repo = SettingsRepo()

    /**
     * Blocks on the suspend call and keeps only the row list.
     */
    private fun rows() = runBlocking { repo.getAccountSettingsScreenData() }.data

    @Test
    fun syncSettingsRefreshesThePushStoreOnceInitialized() {
        // Captured once, so every assertion below reads the same store object across syncs.
        val store = PushSetup.preferenceStore
        prefs().putString("name", "Asha").commit()
        runBlocking { repo.syncSettings() }
        assertEquals("Asha", store.values["name"])
        prefs().putString("name", "Ravi").commit()
        // Committing to prefs alone does not reach the store; only a sync copies values.
        assertEquals("Asha", store.values["name"])
        // With PushSetup.packageName null, a sync leaves the store unchanged, still holding
        // "Asha".
        ReflectionHelpers.setField(PushSetup, "packageName", null)
        runBlocking { repo.syncSettings() }
        assertEquals("Asha", store.values["name"])
        ReflectionHelpers.setField(PushSetup, "packageName", "com.dornerio.tbapp.mppgclje")
        runBlocking { repo.syncSettings() }
        assertEquals("Ravi", store.values["name"])
    }

    @Test
    fun accountRowsWithAndWithoutLanguageCode() {
        prefs().putString("name", "Asha").putString("mobile", "98").putString("user_id", "u1")
            .putBoolean("global_whatsapp_opt_in", true).putString("video_download_resolution_key", "720")
            .putBoolean("wifi_notr", true).putBoolean("donot_download", true).commit()
        // Expected order of the first six rows; the quiz language shows "None" with a null second
        // value when none is stored, and "720" is parsed to 720.
        val rows = listOf(
            ContactSection(NameField("Asha"), PhoneField("98")), UserIdField("u1"), WhatsappOptInField(true),
            QuizLanguageField("None", null), VideoResolutionField(720), NotificationField(true, false, true),
        )
        val all = rows()
        // Without a language code there are eight rows: these six, then logout at index 6 and the
        // version text at index 7.
        assertEquals(rows, all.take(6))
        assertTrue(all[6] is LogoutField)
        assertEquals(VersionField("mppgcljeProd Release 7.13.7"), all[7])
        assertEquals(8, all.size)

        // Setting a language code inserts a LanguageField at index 3, pushing the quiz language to
        // index 4 and the total to nine.
        prefs().putString(UserPrefs.LANGUAGE_CODE, "ta").putString("quiz_language", "Tamil").commit()
        val withLanguage = rows()
        assertEquals(LanguageField("தமிழ்", "Tamil"), withLanguage[3])
        assertEquals(QuizLanguageField("Tamil", "தமிழ்"), withLanguage[4])
        assertEquals(9, withLanguage.size)

        // For "en" both names of the language row are "English".
        prefs().putString(UserPrefs.LANGUAGE_CODE, "en").commit()
        assertEquals(LanguageField("English", "English"), rows()[3])
    }

    @Test
    fun passesAreTheServersAnswerForTheUser() {
        prefs().putString("user_id", "u1").commit()
        answer(200, "{\"passes\":[\"Gold\",\"Silver\"]}")
        assertEquals(PassSettingsScreenData(listOf("Gold", "Silver")), runBlocking { repo.getPassSettingsScreenData() })
        // The stored user_id travels as a query parameter of the passes request.
        assertEquals("/settings/passes?user_id=u1", request().path)
    }

    @Test
    fun whatsappOptInIsStoredOnlyWhenTheServerTakesIt() {
        answer(200)
        runBlocking { repo.setWhatsappOptIn(true) }
        // The opt-in is posted as a JSON body before it is stored.
        assertEquals("{\"opt_in\":true}", request().body.readUtf8())
        assertEquals(WhatsappOptInField(true), rows()[2])
        answer(500)
        // A 500 answer surfaces as HttpException from the suspend call, and the row still shows
        // the earlier true value.
        assertTrue(runCatching { runBlocking { repo.setWhatsappOptIn(false) } }.exceptionOrNull() is HttpException)
        assertEquals(WhatsappOptInField(true), rows()[2])
    }
}
