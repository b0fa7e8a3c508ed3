/*
 * OkHttp interceptor that sets the App-Key header from AppInfo on every request; header() replaces
 * any value already set.
 */
package interceptor

import app.info.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app key to each request. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER, AppInfo.getAppKey()).build())

    companion object {
        const val HEADER = "App-Key"
    }
}
