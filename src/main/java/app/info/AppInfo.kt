/*
 * Holds one fixed app key in the companion object and returns it through a getter.
 */
package app.info

class AppInfo {
    companion object {
        private val appKey = "YOUR_APP_KEY"

        fun getAppKey(): String = appKey
    }
}
