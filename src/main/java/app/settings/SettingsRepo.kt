/*
 * Supplies data for the settings screens and runs its suspend work on ioDispatcher, which comes
 * from BaseRepository. The account screen data is read from UserPrefs and the push app component.
 * It is packed into a list of field objects in a fixed order, and private lookup tables turn
 * language codes and English names into display names. The pass-settings load and the WhatsApp
 * opt-in write are handed to task functions. syncSettings refreshes the push preference store.
 */
package app.settings

import buildinfo.BuildInfo
import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import prefs.UserPrefs
import push.PushSetup
import settingsitems.AccountSettingsScreenData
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

class SettingsRepo : BaseRepository() {
    /**
     * Created on first access from the base class's retrofit instance, then reused.
     */
    val service: SettingsService by lazy { retrofit.create(SettingsService::class.java) }

    suspend fun syncSettings() {
        withContext(ioDispatcher) {
            // When PushSetup.get() returns null, the sync does nothing and no log line is printed.
            PushSetup.get()?.let { pushSetup ->
                println("[SettingsRepo]: syncing settings")
                pushSetup.preferenceStore.refreshSharedPreferenceValues()
            }
        }
    }

    /**
     * Fixed tab titles, returned as the same list on every call.
     */
    private val tabs = listOf("Account", "All Passes")

    fun getTabs(): List<String> = tabs

    suspend fun getAccountSettingsScreenData(): AccountSettingsScreenData {
        return withContext(ioDispatcher) {
            // Holds field objects of different types, hence Any; they are added in the order
            // below.
            val data = mutableListOf<Any>()

            val name = UserPrefs.getName()
            val phone = UserPrefs.getMobile()
            data.add(ContactSection(NameField(name), PhoneField(phone)))

            val userId = UserPrefs.getUserId()
            data.add(UserIdField(value = userId))

            val whatsappOptIn: Boolean = UserPrefs.getGlobalWhatsappOptIn()
            data.add(WhatsappOptInField(optIn = whatsappOptIn))

            // The language row is added only when both appComponent and its language code are
            // non-null, so the list can have one entry fewer.
            PushSetup.appComponent?.let { appComponent ->
                val languageCode = appComponent.getLanguageCode()
                languageCode?.let {
                    val nativeName = getNativeLanguageName(it)
                    val englishName = getEnglishLanguageName(it)
                    data.add(LanguageField(nativeName = nativeName, englishName = englishName))
                }
            }

            val quizLang = UserPrefs.getQuizLanguage()
            // An empty stored quiz language shows "None" and leaves nativeName null; for example
            // "Tamil" gives name "Tamil" and the Tamil entry as nativeName.
            val quizLangName = if (quizLang.isEmpty()) "None" else quizLang
            val quizLangNative = quizLang.takeIf { it.isNotEmpty() }?.let {
                getNativeNameForEnglish(it)
            }

            data.add(QuizLanguageField(name = quizLangName, nativeName = quizLangNative))

            val videoRes: Int = UserPrefs.getVideoDownloadResolutionKey().toInt()
            data.add(VideoResolutionField(resolution = videoRes))

            val wifiNotr = UserPrefs.getWifiNotr()
            val mobileNotr = UserPrefs.getMobileNotr()
            val donotDownload = UserPrefs.getDonotDownload()
            data.add(
                NotificationField(
                    wifiNotr = wifiNotr,
                    mobileNotr = mobileNotr,
                    donotDownload = donotDownload
                )
            )

            data.add(LogoutField())

            val version = getAppVersionLabel()
            data.add(VersionField(version = version))

            AccountSettingsScreenData(data)
        }
    }

    suspend fun getPassSettingsScreenData(): PassSettingsScreenData {
        return withContext(ioDispatcher) {
            // Moves the task call onto ioDispatcher; the caller's coroutine waits for its result.
            loadPassSettingsTask()
        }
    }

    suspend fun setWhatsappOptIn(optIn: Boolean) {
        withContext(ioDispatcher) {
            // Passes this repository to the task, which runs on ioDispatcher.
            setWhatsappOptInTask(optIn, this@SettingsRepo)
        }
    }

    // Maps a language code to the language's English name.
    private fun getEnglishLanguageName(languageCode: String): String {
        // Both "hn" and "hi" map to Hindi; any unlisted code, including null-free unknown ones,
        // falls back to "English".
        return when (languageCode) {
            "hn", "hi" -> "Hindi"
            "te" -> "Telugu"
            "ta" -> "Tamil"
            "ur" -> "Urdu"
            "bn" -> "Bengali"
            "ml" -> "Malayalam"
            "kn" -> "Kannada"
            "or" -> "Oria"
            "as" -> "Assamese"
            "gu" -> "Gujarati"
            "pa" -> "Punjabi"
            "mr" -> "Marathi"
            else -> "English"
        }
    }

    // Maps an English language name to the name in its own script.
    private fun getNativeNameForEnglish(englishName: String): String {
        // Keys must match the English names used elsewhere here, such as "Oria", or the lookup
        // drops to the else entry; the stored quiz language is looked up by this name.
        return when (englishName) {
            "Tamil" -> "தமிழ்"
            "Punjabi" -> "ਪੰਜਾਬੀ"
            "Hindi" -> "हिन्दी"
            "Bengali" -> "বাংলা"
            "Gujarati" -> "ગુજરાતી"
            "Malayalam" -> "മലയാളം"
            "Telugu" -> "తెలుగు"
            "Marathi" -> "मराठी"
            "Kannada" -> "ಕನ್ನಡ"
            "Oria" -> "ଓଡ଼ିଆ"
            "Assamese" -> "অসমীয়া"
            "Urdu" -> "اردو"
            else -> "अंग्रेज़ी"
        }
    }

    // Maps a language code to the language's name in its own script.
    private fun getNativeLanguageName(languageCode: String): String {
        // Mirrors getEnglishLanguageName code for code, so the two names in a language row agree;
        // unknown codes give "English".
        return when (languageCode) {
            "hn", "hi" -> "हिन्दी"
            "te" -> "తెలుగు"
            "ta" -> "தமிழ்"
            "ur" -> "اُردُو"
            "bn" -> "বাংলা"
            "ml" -> "മലയാളം"
            "kn" -> "ಕನ್ನಡ"
            "or" -> "ଓଡ଼ିଆ"
            "as" -> "অসমীয়া"
            "gu" -> "ગુજરાતી"
            "pa" -> "ਪੰਜਾਬੀ"
            "mr" -> "मराठी"
            else -> "English"
        }
    }

    // Production release builds show "Version: x"; other builds prefix the flavor and build type.
    private fun getAppVersionLabel(): String {
        val version = "7.13.7"
        return (if ("mppgcljeProd".equals("Prod", ignoreCase = true) &&
            "release".equals("Release", ignoreCase = true)
        )
            "Version: "
        else
            BuildInfo.getProperty("mppgcljeProd") + " " + BuildInfo.getProperty("release") + " ") + version
    }
}
