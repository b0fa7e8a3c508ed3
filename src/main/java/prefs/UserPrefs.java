/*
 * Static accessors over one SharedPreferences file that setPreferences must supply before any
 * other call. Each getter reads one fixed key, and each setter writes one key with apply().
 * AppComponent opens the same file on its own through PREFS_NAME and LANGUAGE_CODE, and
 * PushSetup's PreferenceStore copies the whole file.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * The user's values, kept in one SharedPreferences file that ConfigInitializer hands over at start.
 * Strings read as null when unset, except where a getter names a default.
 */
public class UserPrefs {
    /**
     * AppComponent opens the file under this name from its base context, so both sides must use
     * this constant.
     */
    public static final String PREFS_NAME = "user_prefs";
    /**
     * No setter exists here; callers write this key through getPreferences, as the language test
     * does.
     */
    public static final String LANGUAGE_CODE = "language_code";

    /**
     * Null until setPreferences runs; every accessor below goes through it.
     */
    private static SharedPreferences preferences;

    public static void setPreferences(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    /**
     * Gives callers the file itself, for reading all values or writing keys that have no setter
     * here.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * "name" and "user_name" are separate keys; a value written under one is not seen by the other
     * getter.
     */
    public static String getName() {
        return preferences.getString("name", null);
    }

    public static String getUserName() {
        return preferences.getString("user_name", null);
    }

    public static String getMobile() {
        return preferences.getString("mobile", null);
    }

    public static String getUserMobile() {
        return preferences.getString("user_mobile", null);
    }

    public static String getUserEmail() {
        return preferences.getString("user_email", null);
    }

    public static String getLoginEmail() {
        return preferences.getString("login_email", null);
    }

    public static String getUserId() {
        return preferences.getString("user_id", null);
    }

    /**
     * AuthInterceptorFactory sends this as Session-Id only when it is not null.
     */
    public static String getSessionId() {
        return preferences.getString("session_id", null);
    }

    /**
     * Reads false when never set.
     */
    public static boolean getGlobalWhatsappOptIn() {
        return preferences.getBoolean("global_whatsapp_opt_in", false);
    }

    /**
     * apply() updates memory at once and disk later, so the getter sees the new value straight
     * away.
     */
    public static void setGlobalWhatsappOptIn(boolean optIn) {
        preferences.edit().putBoolean("global_whatsapp_opt_in", optIn).apply();
    }

    public static boolean getWifiNotr() {
        return preferences.getBoolean("wifi_notr", false);
    }

    public static boolean getMobileNotr() {
        return preferences.getBoolean("mobile_notr", false);
    }

    public static boolean getDonotDownload() {
        return preferences.getBoolean("donot_download", false);
    }

    /** The English name of the quiz language, "" when none is chosen. */
    public static String getQuizLanguage() {
        return preferences.getString("quiz_language", "");
    }

    /** A numeric string. */
    public static String getVideoDownloadResolutionKey() {
        return preferences.getString("video_download_resolution_key", "360");
    }

    public static void setSavedPhone(String phone) {
        preferences.edit().putString("saved_phone", phone).apply();
    }

    /**
     * Do not change the set after passing it, since SharedPreferences may keep that same instance.
     */
    public static void setSavedFieldSet(Set<String> fieldSet) {
        preferences.edit().putStringSet("saved_field_set", fieldSet).apply();
    }

    public static void setFieldB(String value) {
        preferences.edit().putString("field_b", value).apply();
    }

    public static void setFieldC(String value) {
        preferences.edit().putString("field_c", value).apply();
    }

    public static void setFieldD(String value) {
        preferences.edit().putString("field_d", value).apply();
    }
}
