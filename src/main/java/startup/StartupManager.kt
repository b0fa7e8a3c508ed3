package startup

object StartupManager {
    /** Runs once every initializer has returned; no startup task is registered in this code yet. */
    fun start() {
    }
}
