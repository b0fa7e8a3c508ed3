/*
 * Initializer object keeping its application context under the key "gr".
 */
package grmodule

import com.dornerio.tbapp.base.BaseInitializer

object GrInitializer : BaseInitializer("gr")
