package appsetup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile.ProfileSettingsFragment
import com.dornerio.tbapp.base.utils.FragmentRequest

object FragmentFactory {
    /** The fragment of the request, with the bundle as its arguments. */
    fun create(request: FragmentRequest, bundle: Bundle?): Fragment {
        val fragment = when (request) {
            FragmentRequest.ProfileSettings -> ProfileSettingsFragment()
        }
        fragment.arguments = bundle
        return fragment
    }
}
