/*
 * Initializer object keeping its application context under the key "service".
 */
package app.info

import com.dornerio.tbapp.base.BaseInitializer

object ServiceInitializer : BaseInitializer("service")
