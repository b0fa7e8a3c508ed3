package com.dornerio.tbapp.base

object SdkInitializer : BaseInitializer("sdk") {
    /** Set by the application in attachBaseContext. */
    @JvmField
    var appComponent: AppComponent? = null
}
