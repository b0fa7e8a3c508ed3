/*
 * Initializer object keeping its application context under the key "test_series".
 */
package com.dornerio.tbapp.base_test_series

import com.dornerio.tbapp.base.BaseInitializer

object TestSeriesInitializer : BaseInitializer("test_series")
