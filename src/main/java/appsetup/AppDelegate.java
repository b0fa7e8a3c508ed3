/*
 * Interface the app implements so that its modules can read and switch test mode, get fragments
 * and activity classes, and reach the shared AppComponent.
 */
package appsetup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dornerio.tbapp.base.AppComponent;
import com.dornerio.tbapp.base.utils.ActivityType;
import com.dornerio.tbapp.base.utils.FragmentRequest;

/**
 * What the app's modules ask of the app.
 */
public interface AppDelegate {
    boolean isTestMode();

    void setTestMode(boolean testMode);

    Fragment createFragment(FragmentRequest fragmentRequest, Bundle bundle);

    Class getActivityClass(ActivityType activityType);

    AppComponent getAppComponent();
}
