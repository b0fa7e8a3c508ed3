/*
 * Runs requests against the mock server of ServerTest. It checks which headers the interceptor
 * chain adds as the stored login email and session id change across restarts. It checks that no
 * optional interceptor is built at API level 22. It checks that updateProfile posts its map as
 * JSON between showLoading and hideLoading. It checks that fetchEventConstants parses a 200 and
 * reports a 503 by its code.
 */
package com.dornerio.tbapp

import android.os.Build
import app.info.ApiCallback
import app.info.ApiService
import appsetup.AuthInterceptorFactory
import com.dornerio.tbapp.models.events.EventGsonConstants
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.dornerio.tbapp.network.ApiClient
import interceptor.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class NetworkTest : ServerTest() {
    /**
     * Queues a 200 and sends a bare GET through Retrofit's own OkHttp client, so every interceptor
     * runs, then returns what the server received.
     */
    private fun send(): okhttp3.mockwebserver.RecordedRequest {
        answer(200)
        val client = ApiClient.retrofit.callFactory() as OkHttpClient
        // HeaderInterceptor must stay first in the chain.
        assertTrue(client.interceptors[0] is HeaderInterceptor)
        client.newCall(Request.Builder().url(server.url("/ping")).build()).execute().close()
        return request()
    }

    @Test
    fun interceptorsFollowLoginEmailAndApiLevel() {
        // After each preference change the app is restarted, and the headers follow the stored
        // values: a corp.example login email adds the test header, and session id s1 is sent as
        // Session-Id.
        prefs().putString("login_email", "a@corp.example").putString("session_id", "s1").commit()
        restart()
        var sent = send()
        assertEquals("YOUR_APP_KEY", sent.getHeader(HeaderInterceptor.HEADER))
        assertEquals("true", sent.getHeader(ApiClient.TEST_HEADER))
        assertEquals("s1", sent.getHeader(AuthInterceptorFactory.HEADER))

        // With another domain and no session id, neither header is sent, while App-Key still is.
        prefs().putString("login_email", "a@other.example").remove("session_id").commit()
        restart()
        sent = send()
        assertEquals("YOUR_APP_KEY", sent.getHeader(HeaderInterceptor.HEADER))
        assertNull(sent.getHeader(ApiClient.TEST_HEADER))
        assertNull(sent.getHeader(AuthInterceptorFactory.HEADER))

        // With no login email at all, the test header stays off.
        prefs().remove("login_email").commit()
        restart()
        assertNull(send().getHeader(ApiClient.TEST_HEADER))

        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 22 by reflection and restored in finally, so other tests see the
        // real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        try {
            // At API level 22 the app builds no optional interceptor.
            assertNull(app.createOptionalInterceptor())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun updateProfileSendsTheMapBetweenLoadingCalls() {
        answer(200)
        val calls = mutableListOf<String>()
        val done = CountDownLatch(1)
        ApiService().updateProfile(app, hashMapOf("k" to "v"), object : LoadingInterface {
            override fun showLoading() { calls.add("show") }
            override fun hideLoading() { calls.add("hide"); done.countDown() }
        })
        // Gson writes the HashMap as a JSON object, so k to v becomes {"k":"v"}.
        assertEquals("{\"k\":\"v\"}", request().body.readUtf8())
        // The response arrives asynchronously, so the test waits up to five seconds for
        // hideLoading before checking that show came first.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("show", "hide"), calls)
    }

    /**
     * Blocks until either callback fires, then returns the parsed object on success or the error
     * code on failure.
     */
    private fun fetchEventConstants(): Any {
        var result: Any? = null
        val done = CountDownLatch(1)
        ApiService().fetchEventConstants(app, object : ApiCallback<EventGsonConstants> {
            override fun onSuccess(response: EventGsonConstants) { result = response; done.countDown() }
            override fun onError(code: Int, message: String) { result = code; done.countDown() }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Not null here, because the latch only counts down after result is set.
        return result!!
    }

    @Test
    fun fetchEventConstantsParsesOrReportsTheError() {
        // Any JSON object parses, since EventGsonConstants has no fields to match.
        answer(200, "{\"a\":1}")
        assertTrue(fetchEventConstants() is EventGsonConstants)
        assertEquals("/events/constants", request().path)
        // Retrofit gives a 503 no body, so onError receives the status code 503.
        answer(503)
        assertEquals(503, fetchEventConstants())
    }
}
