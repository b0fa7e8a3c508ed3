/*
 * Initializer object keeping its application context under the key "push".
 */
package push

import com.dornerio.tbapp.base.BaseInitializer

object PushInitializer : BaseInitializer("push")
