/*
 * Initializer object keeping its application context under the key "pr".
 */
package prmodule

import com.dornerio.tbapp.base.BaseInitializer

object PrInitializer : BaseInitializer("pr")
