/*
 * Initializer object keeping its application context under the key "kb".
 */
package kbmodule

import com.dornerio.tbapp.base.BaseInitializer

object KbInitializer : BaseInitializer("kb")
