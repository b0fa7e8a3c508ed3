/*
 * Initializer object keeping its application context under the key "ah".
 */
package ahmodule

import com.dornerio.tbapp.base.BaseInitializer

object AhInitializer : BaseInitializer("ah")
