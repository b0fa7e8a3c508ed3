/*
 * Initializer object keeping its application context under the key "de".
 */
package demodule

import com.dornerio.tbapp.base.BaseInitializer

object DeInitializer : BaseInitializer("de")
