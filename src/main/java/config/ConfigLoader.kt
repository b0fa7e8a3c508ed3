/*
 * Initializer object keeping its application context under the key "config".
 */
package config

import com.dornerio.tbapp.base.BaseInitializer

object ConfigLoader : BaseInitializer("config")
