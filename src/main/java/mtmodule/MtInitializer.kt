/*
 * Initializer object keeping its application context under the key "mt".
 */
package mtmodule

import com.dornerio.tbapp.base.BaseInitializer

object MtInitializer : BaseInitializer("mt")
