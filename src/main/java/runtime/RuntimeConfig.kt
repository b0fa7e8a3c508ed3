/*
 * Initializer object keeping its application context under the key "runtime".
 */
package runtime

import com.dornerio.tbapp.base.BaseInitializer

object RuntimeConfig : BaseInitializer("runtime")
