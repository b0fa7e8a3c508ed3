/*
 * Keeps profile data for the settings screen. Simple getters read user values from UserPrefs,
 * while the save, get, clear and reset methods work on one private SharedPreferences file,
 * local_shared_preference, reached through the application context from ContextProvider.
 * updateProfile first records locally which profile field changed and then sends the whole map to
 * ApiService. The clear and reset methods copy a value from that local file into UserPrefs rather
 * than removing it.
 */
package profilesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment;
import com.dornerio.tbapp.libs.VersionUtils;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.misc.LoadingInterface;

import java.util.HashMap;
import java.util.Set;

import appsetup.ContextProvider;

import app.info.ApiCallback;
import app.info.ApiService;

import buildinfo.BuildInfo;

import prefs.UserPrefs;

/**
 * The constructor's context is used only for ApiService calls and the version name; all
 * SharedPreferences access goes through ContextProvider instead.
 */
public class ProfileSettingsStore {
    private final Context context;
    private final ApiService apiService;

    public ProfileSettingsStore(Context context) {
        this.context = context;
        this.apiService = new ApiService();
    }

    public String getSessionId() {
        return UserPrefs.getSessionId();
    }

    public String getUserName() {
        return UserPrefs.getUserName();
    }

    public String getUserEmail() {
        return UserPrefs.getUserEmail();
    }

    public String getUserMobile() {
        return UserPrefs.getUserMobile();
    }

    public String getRecentUpdatedField() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);

        // Returns an empty string when no field has been recorded yet.
        return sharedPref.getString("recent_updated_field", "");

    }

    /**
     * Checks the keys in a fixed priority of B, C, D, E, F and stores only the first one present
     * as the recent field. For example, a map holding D and F records D. A map with none of them
     * leaves the old value, since commit then writes nothing new. commit is synchronous and its
     * boolean result is ignored.
     */
    public void saveRecentUpdatedField(HashMap<String, String> profileProperties) {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (profileProperties.containsKey(ProfileSettingsFragment.B)) {
            editor.putString("recent_updated_field", ProfileSettingsFragment.B);


        } else if (profileProperties.containsKey(ProfileSettingsFragment.C)) {
            editor.putString("recent_updated_field", ProfileSettingsFragment.C);


        } else if (profileProperties.containsKey(ProfileSettingsFragment.D)) {
            editor.putString("recent_updated_field", ProfileSettingsFragment.D);

        } else if (profileProperties.containsKey(ProfileSettingsFragment.E)) {
            editor.putString("recent_updated_field", ProfileSettingsFragment.E);


        } else if (profileProperties.containsKey(ProfileSettingsFragment.F)) {
            editor.putString("recent_updated_field", ProfileSettingsFragment.F);
        }
        editor.commit();
    }

    public void fetchEventConstants() {

        apiService.fetchEventConstants(context, new ApiCallback<EventGsonConstants>() {
            @Override
            public void onSuccess(EventGsonConstants singleResponse) {

            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * The local record is written before the network call, so it reflects the attempted change
     * even if the request later fails.
     */
    public void updateProfile(HashMap<String, String> profileProperties) {
        saveRecentUpdatedField(profileProperties);
        apiService.updateProfile(context, profileProperties, LoadingInterface.DUMMY);


    }

    /**
     * Chooses the prefix from build info. When prod is Prod and release is Release, the result is
     * Version: followed by the version name, for example Version: 3.2. Any other pair puts the
     * other build-info entry and the release value first, giving "<entry> Debug 3.2" for a release
     * value of Debug.
     */
    public String getVersionInfo() {
        StringBuilder message = new StringBuilder();
        final BuildInfo.Reader buildInfo = BuildInfo.INSTANCE;

        if (buildInfo.get("prod").equals("Prod") && buildInfo.get("release").equals("Release")) {
            message.append("Version: ");
        } else {
            message.append(buildInfo.get("mppgcljeProd")).append(" ").append(buildInfo.get("release")).append(" ");
        }

        String version = VersionUtils.getVersionName(context);
        message.append(version);
        return message.toString();

    }

    /**
     * Stores the phone under the key ProfileSettingsFragment.E, the same key
     * saveRecentUpdatedField may record as recent and getSavedPhone reads back.
     */
    public void savePhone(String phone) {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ProfileSettingsFragment.E, phone);
        editor.commit();
    }

    public void saveFieldD(String field) {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ProfileSettingsFragment.D, field);
        editor.commit();
    }

    public void saveFieldB(String field) {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ProfileSettingsFragment.B, field);
        editor.commit();
    }

    public void saveFieldC(String field) {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ProfileSettingsFragment.C, field);
        editor.commit();
    }

    public String getSavedPhone() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);

        // Returns null when nothing has been saved.
        return sharedPref.getString(ProfileSettingsFragment.E, null);
    }

    /**
     * Copies the locally saved phone, or null if there is none, into UserPrefs; the local entry
     * itself stays in place.
     */
    public void clearPhone() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        UserPrefs.setSavedPhone(sharedPref.getString(ProfileSettingsFragment.E, null));

    }

    /**
     * Returns null when absent; under the SharedPreferences contract the returned set must not be
     * modified.
     */
    public Set<String> getSavedFieldSet() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);

        return sharedPref.getStringSet(ProfileSettingsFragment.F, null);

    }

    /**
     * Copies the stored set, or null, into UserPrefs without removing it locally.
     */
    public void clearFieldSet() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        UserPrefs.setSavedFieldSet(sharedPref.getStringSet(ProfileSettingsFragment.F, null));

    }

    /**
     * Copies the local value into UserPrefs, using an empty string when it is absent; resetFieldC
     * works the same way.
     */
    public void resetFieldB() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        UserPrefs.setFieldB(sharedPref.getString(ProfileSettingsFragment.B, ""));
    }

    public void resetFieldC() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        UserPrefs.setFieldC(sharedPref.getString(ProfileSettingsFragment.C, ""));
    }

    /**
     * Unlike resetFieldB and resetFieldC, an absent value is passed on as null rather than an
     * empty string.
     */
    public void resetFieldD() {
        SharedPreferences sharedPref = ContextProvider.get().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        UserPrefs.setFieldD(sharedPref.getString(ProfileSettingsFragment.D, null));
    }
}
