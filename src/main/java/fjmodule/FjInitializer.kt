/*
 * Initializer object keeping its application context under the key "fj".
 */
package fjmodule

import com.dornerio.tbapp.base.BaseInitializer

object FjInitializer : BaseInitializer("fj")
