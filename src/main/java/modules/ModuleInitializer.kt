/*
 * Initializer object keeping its application context under the key "modules".
 */
package modules

import com.dornerio.tbapp.base.BaseInitializer

object ModuleInitializer : BaseInitializer("modules")
