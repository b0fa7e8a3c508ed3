/*
 * Initializer object keeping its application context under the key "im".
 */
package immodule

import com.dornerio.tbapp.base.BaseInitializer

object ImInitializer : BaseInitializer("im")
