/*
 * Initializer object keeping its application context under the key "app_startup".
 */
package com.dornerio.tbapp.base.utils

import com.dornerio.tbapp.base.BaseInitializer

object AppStartupHelper : BaseInitializer("app_startup")
