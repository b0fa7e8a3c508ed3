/*
 * Activity with no code of its own, returned for ActivityType.DashboardActivity.
 */
package com.dornerio.tbapp.android

import android.app.Activity

class DashboardActivity : Activity()
