/*
 * After Robolectric starts the app, checks the following. TBApplication is the singleton. One
 * AppComponent is shared by PushSetup and SdkInitializer. The listed initializers hold the
 * application as their context. The 29 module steps ran in order. ContextProvider and
 * AppBootstrap.delegate both point at the app.
 */
package com.dornerio.tbapp

import appsetup.AppBootstrap
import appsetup.ContextProvider
import bootstrap.MiBootstrap
import com.dornerio.tbapp.base.SdkInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.PushInitializer
import push.PushSetup
import runtime.RuntimeConfig

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRunsEveryInitializerInOrder() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, TBApplication.getInstance())
        val component = TBApplication.getInstance().appComponent
        assertSame(component, PushSetup.appComponent)
        assertSame(component, SdkInitializer.appComponent)
        for (initializer in listOf(MiBootstrap, PushInitializer, SdkInitializer, PushSetup, RuntimeConfig)) {
            assertSame(app, initializer.context)
        }
        assertEquals((1..29).toList(), AppBootstrap.modulesRun.takeLast(29))
        assertSame(app, ContextProvider.get())
        assertSame(app, AppBootstrap.delegate)
    }
}
