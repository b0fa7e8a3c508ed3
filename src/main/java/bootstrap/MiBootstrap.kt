package bootstrap

import android.app.Application
import com.dornerio.tbapp.base.BaseInitializer

object MiBootstrap : BaseInitializer("mi_bootstrap") {
    /** Called by the application from attachBaseContext. */
    @JvmStatic
    fun init(application: Application) = super.init(application)
}
