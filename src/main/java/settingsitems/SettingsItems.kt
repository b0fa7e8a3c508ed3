/*
 * Plain data holders, one class per kind of row; the screen keeps them in a list of Any, so
 * readers must check each row's type.
 */
package settingsitems

/** The rows of the account settings screen, in the order they show. */
data class AccountSettingsScreenData(val data: List<Any>)

data class ContactSection(val nameField: NameField, val phoneField: PhoneField)

data class NameField(val name: String?)

data class PhoneField(val phone: String?)

data class UserIdField(val value: String?)

data class WhatsappOptInField(val optIn: Boolean)

data class LanguageField(val nativeName: String, val englishName: String)

data class QuizLanguageField(val name: String, val nativeName: String?)

data class VideoResolutionField(val resolution: Int)

data class NotificationField(val wifiNotr: Boolean, val mobileNotr: Boolean, val donotDownload: Boolean)

/**
 * Not a data class, so two instances are never equal.
 */
class LogoutField

data class VersionField(val version: String)
