package com.dornerio.tbapp.network

import android.content.Context
import buildinfo.BuildInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit. Its OkHttp client runs the interceptors in the order they are set; the base
 * URL comes from BuildInfo's api_base_url and can be pointed elsewhere.
 */
object ApiClient {
    const val TEST_HEADER = "X-Test-Traffic"

    private var interceptors: List<Interceptor> = emptyList()

    lateinit var retrofit: Retrofit
        private set

    var baseUrl: String = ""
        set(value) {
            field = value
            build()
        }

    fun init(context: Context) {
        baseUrl = BuildInfo.getProperty("api_base_url")
    }

    fun setInterceptors(list: List<Interceptor>) {
        interceptors = list
        build()
    }

    fun getKey(): String = "api_client"

    /** Marks each request as test traffic. */
    fun createTestInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header(TEST_HEADER, "true").build())
    }

    private fun build() {
        val client = OkHttpClient.Builder()
        interceptors.forEach { client.addInterceptor(it) }
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
