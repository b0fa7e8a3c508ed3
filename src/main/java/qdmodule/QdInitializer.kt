/*
 * Initializer object keeping its application context under the key "qd".
 */
package qdmodule

import com.dornerio.tbapp.base.BaseInitializer

object QdInitializer : BaseInitializer("qd")
