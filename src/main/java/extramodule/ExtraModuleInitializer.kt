/*
 * Initializer object keeping its application context under the key "extra_module".
 */
package extramodule

import com.dornerio.tbapp.base.BaseInitializer

object ExtraModuleInitializer : BaseInitializer("extra_module")
