package com.dornerio.tbapp

import android.content.SharedPreferences
import com.dornerio.tbapp.network.ApiClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.UserPrefs
import java.util.concurrent.TimeUnit

/** The started app, with MockWebServer standing in for its server. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val server = MockWebServer()
    val app get() = RuntimeEnvironment.getApplication() as TBApplication

    @Before
    fun pointAtServer() {
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun stopServer() = server.shutdown()

    /** Starts the app again, as on a new launch with the values stored now. */
    fun restart() {
        app.onCreate()
        ApiClient.baseUrl = server.url("/").toString()
    }

    fun prefs(): SharedPreferences.Editor = UserPrefs.getPreferences().edit()

    fun answer(code: Int, body: String = "{}") = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    fun request() = server.takeRequest(5, TimeUnit.SECONDS)!!
}
