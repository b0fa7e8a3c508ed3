/*
 * The two activities a module can ask AppDelegate.getActivityClass for.
 */
package com.dornerio.tbapp.base.utils

enum class ActivityType {
    OnBoardingActivity,
    DashboardActivity
}
