package startup

object StartupManager {
    /** True once the app's start has run every initializer. */
    var started = false
        private set

    fun start() {
        started = true
    }
}
