package appsetup

import android.content.Context
import runtime.RuntimeConfig

object ContextProvider {
    /** The application context that the start gave RuntimeConfig. */
    @JvmStatic
    fun get(): Context = RuntimeConfig.context
}
