/*
 * Initializer object keeping its application context under the key "keyed_sdk".
 */
package keyedsdk

import com.dornerio.tbapp.base.BaseInitializer

object KeyedSdkInitializer : BaseInitializer("keyed_sdk")
