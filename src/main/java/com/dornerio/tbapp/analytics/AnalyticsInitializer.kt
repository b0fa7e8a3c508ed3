/*
 * Initializer object keeping its application context under the key "analytics".
 */
package com.dornerio.tbapp.analytics

import com.dornerio.tbapp.base.BaseInitializer

object AnalyticsInitializer : BaseInitializer("analytics")
