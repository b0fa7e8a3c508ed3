package appsetup

import android.content.Context
import okhttp3.Interceptor
import prefs.UserPrefs

object AuthInterceptorFactory {
    const val HEADER = "Session-Id"

    /** Adds the stored session id to each request; a request goes as it is when none is stored. */
    @JvmStatic
    fun create(context: Context): Interceptor = Interceptor { chain ->
        val sessionId = UserPrefs.getSessionId()
        val request = chain.request()
        chain.proceed(if (sessionId == null) request else request.newBuilder().header(HEADER, sessionId).build())
    }
}
