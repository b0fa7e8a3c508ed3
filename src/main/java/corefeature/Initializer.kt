/*
 * Initializer object keeping its application context under the key "core_feature".
 */
package corefeature

import com.dornerio.tbapp.base.BaseInitializer

object Initializer : BaseInitializer("core_feature")
