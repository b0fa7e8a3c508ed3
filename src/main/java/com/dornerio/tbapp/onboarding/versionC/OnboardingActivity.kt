/*
 * Activity with no code of its own, returned for ActivityType.OnBoardingActivity.
 */
package com.dornerio.tbapp.onboarding.versionC

import android.app.Activity

class OnboardingActivity : Activity()
