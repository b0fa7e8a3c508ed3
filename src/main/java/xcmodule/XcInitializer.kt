/*
 * Initializer object keeping its application context under the key "xc".
 */
package xcmodule

import com.dornerio.tbapp.base.BaseInitializer

object XcInitializer : BaseInitializer("xc")
