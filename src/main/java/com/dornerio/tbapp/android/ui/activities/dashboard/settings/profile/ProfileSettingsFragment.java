package com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile;

import androidx.fragment.app.Fragment;

/**
 * The profile settings screen. B to F are the keys of the profile fields it edits.
 */
public class ProfileSettingsFragment extends Fragment {
    public static String B = "profile_field_b";
    public static String C = "profile_field_c";
    public static String D = "profile_field_d";
    public static String E = "profile_field_e";
    public static String F = "profile_field_f";
}
