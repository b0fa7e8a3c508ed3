/*
 * Initializer object keeping its application context under the key "late".
 */
package appsetup

import com.dornerio.tbapp.base.BaseInitializer

object LateInitializer : BaseInitializer("late")
